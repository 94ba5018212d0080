package nl.ns.feature.webflow.webview

/**
 * A wrapper class for a request that provides the context of an `intercepted` request.
 */
data class OverrideUrlHandlingRequest(val url: String, val isRedirect: Boolean)
