package nl.ns.feature.webflow.webview

/** List of states that the [WebView] loading can have. */
sealed class LoadingState {
    /** The [WebView] has finished loading. */
    object Finished : LoadingState()

    /**
     * [WebView] is loading.
     *
     * @param progress the loading progress
     */
    data class Loading(val progress: Float) : LoadingState()
}
