/*
 * Describes what a WebView shows: either a remote URL or raw data with an optional base URL.
 */
package nl.ns.feature.webflow.webview

/**
 * Sealed class symbolizing the different kind of content a WebView can have.
 */
sealed class WebContent {

    data class Url(
        /** Remote url */
        val url: String
    ) : WebContent()

    data class Data(
        /** Raw data to display */
        val data: String,

        /** Base url for resolving relative URLs for scripts, images, links, etc */
        val baseUrl: String? = null,
    ) : WebContent()

    /**
     * For Data this is the baseUrl and may be null, so Data("<p>x</p>") gives null.
     */
    val currentUrl
        get() = when (this) {
            is Url -> url
            is Data -> baseUrl
        }
}
