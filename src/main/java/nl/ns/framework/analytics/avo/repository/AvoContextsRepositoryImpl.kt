/*
 * Holds the context list in memory, starting empty; updateContexts replaces the whole list by
 * reference, and getContexts returns that same list.
 */
package nl.ns.framework.analytics.avo.repository

import nl.ns.framework.analytics.avo.AvoContext

/**
 * Default implementation of [AvoContextsRepository].
 */
public class AvoContextsRepositoryImpl : AvoContextsRepository {
    private var avoContexts: List<AvoContext> = emptyList()

    override fun getContexts(): List<AvoContext> = avoContexts

    override fun updateContexts(contexts: List<AvoContext>) {
        avoContexts = contexts
    }
}
