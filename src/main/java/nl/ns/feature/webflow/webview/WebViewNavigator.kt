/*
 * Holds back and forward availability as Compose state that handleNavigationEvents refreshes from
 * the attached WebView.
 */
package nl.ns.feature.webflow.webview

import android.webkit.WebView
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks whether the [WebView] it is attached to can go back or forward. Without [keepHistory] the
 * web view's history is cleared when it is attached, so a back press leaves the screen instead of
 * going back a page.
 */
@Stable
class WebViewNavigator(
    private val coroutineScope: CoroutineScope,
    private val keepHistory: Boolean = true,
) {
    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    internal suspend fun handleNavigationEvents(webView: WebView) {
        if (!keepHistory) {
            webView.clearHistory()
        }
        // With keepHistory off, both flags are forced to false, so the UI never offers history
        // navigation, whatever the web view reports.
        canGoBack = keepHistory && webView.canGoBack()
        canGoForward = keepHistory && webView.canGoForward()
    }
}
