package nl.ns.framework.analytics.avo.repository

import nl.ns.framework.analytics.avo.AvoContext

/**
 * Repository interface to hold and update the [AvoContext] list.
 */
public interface AvoContextsRepository {
    /**
     * Get a list of [AvoContext]s.
     * @return the [AvoContext] list.
     */
    public fun getContexts(): List<AvoContext>

    /**
     * Update the list of [AvoContext]s.
     * @param contexts the new [AvoContext] list.
     */
    public fun updateContexts(contexts: List<AvoContext>)
}
