/*
 * Shows a web page in a composable that turns on JavaScript, applies the chosen cache mode,
 * optionally registers a JavaScript bridge, and forwards navigation, URL-change and authorization
 * handling to BaseWebView. One state value built from the url feeds the web view and also decides
 * whether a themed loader covers it.
 */
package nl.ns.component.common.compose.webview

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

/**
 * trackHistory is only used to build the default navigator, so it has no effect when a caller
 * passes its own navigator.
 */
@Suppress("ComposableParamOrder")
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
fun WebView(
    url: String,
    modifier: Modifier = Modifier,
    mode: CacheMode = CacheMode.NO_CACHE,
    trackHistory: Boolean = true,
    navigator: WebViewNavigator? =
        rememberWebViewNavigator(trackHistory = trackHistory),
    shouldOverrideUrlLoading: ((OverrideUrlHandlingRequest) -> Boolean)? = null,
    javascriptWebInterface: JavascriptWebInterface? = null,
    onUrlChange: ((String) -> Unit)? = {},
    authorization: TokenAuthorization? = null,
) {
    // The same state is handed to BaseWebView and read below for isLoading.
    val state = rememberWebViewState(url)
    // Children stack in declaration order, so the loader drawn after the web view covers it.
    Box(contentAlignment = Alignment.TopStart) {
        BaseWebView(
            state = state,
            modifier = modifier.fillMaxSize(),
            navigator = navigator,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.settings.cacheMode = mode.webSettingCacheMode
                javascriptWebInterface?.apply {
                    // Registered only when an interface is given, under its name.
                    webView.addJavascriptInterface(javascriptInterface, name)
                }
            },
            onOverrideUrlLoading = shouldOverrideUrlLoading,
            onUrlChange = onUrlChange,
            authorization = authorization,
        )
        // Full-size loader overlay shown while the page is loading
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = NesTheme.colors.bgDefault),
                contentAlignment = Alignment.Center,
            ) {
                // The opaque background hides the page until isLoading turns false.
                NesLoader()
            }
        }
    }
}
