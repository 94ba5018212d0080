/*
 * A fun interface, so callers can pass a lambda; list entries may be null.
 */
package com.elrifen.impl

import com.elrifen.Plugin

/**
 * Receives the plugins created for the interactions of a page view.
 */
fun interface InteractionRetriever {
    fun onInteractionRetrieveSuccess(plugins: List<Plugin?>)
}
