/*
 * Holds everything a BaseWebView reads and writes as snapshot state, so composables that read
 * content, progress, title, icon or errors recompose when the page changes them. Headers and
 * session storage are fixed at construction.
 */
package nl.ns.feature.webflow.webview

import android.graphics.Bitmap
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * State of a [BaseWebView]: the content to show and what the page reported while loading it.
 *
 * @param headers extra request headers for url content
 * @param sessionStorage entries written into the page's session storage when a page starts
 */
@Stable
class WebViewState(
    webContent: WebContent,
    val headers: Map<String, String>? = null,
    val sessionStorage: Map<String, String>? = null,
) {
    var content: WebContent by mutableStateOf(webContent)

    /**
     * Starts as Loading, so isLoading is true before the first page callback arrives; only
     * Finished counts as not loading.
     */
    var loadingState: LoadingState by mutableStateOf(LoadingState.Loading(0f))

    val isLoading: Boolean
        get() = loadingState !is LoadingState.Finished

    var pageTitle: String? by mutableStateOf(null)

    var pageIcon: Bitmap? by mutableStateOf(null)

    /** Errors of the page being loaded; cleared when the next page starts. */
    val errorsForCurrentRequest: SnapshotStateList<WebViewError> = mutableStateListOf()
}
