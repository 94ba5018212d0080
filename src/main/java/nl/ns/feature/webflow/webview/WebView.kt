/*
 * A Composable that shows a URL in a full-size BaseWebView and lays a centered loader over it
 * while the page loads. When the view is created, it turns on JavaScript and applies the chosen
 * cache mode. One state, built from url, headers and session storage, drives both the web view and
 * the loader. enableNavigation sets both the navigator's history keeping and the back handler.
 */
package nl.ns.feature.webflow.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.navigation.arguments.webflow.WebViewPermission
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTokens

/**
 * The lint suppression is needed because configureWebView turns on JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    url: String,
    modifier: Modifier = Modifier,
    mode: CacheMode = CacheMode.NO_CACHE,
    enableNavigation: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(keepHistory = enableNavigation),
    overrideHandleUrl: ((OverrideUrlHandlingRequest) -> Boolean)? = null,
    onReceivedTitle: (String?) -> Unit = {},
    tokenAuthorization: TokenAuthorization? = null,
    allowedPermissions: List<WebViewPermission>? = listOf(),
    headers: Map<String, String>? = null,
    webViewSessionStorage: Map<String, String>? = null,
    useAlgorithmicDarkMode: Boolean = true,
) {
    // Only url, headers and session storage feed the state; the other parameters go straight to
    // BaseWebView.
    val state = rememberWebViewState(url, headers = headers, sessionStorage = webViewSessionStorage)

    // Keyed on mode, so the same callback instance survives recompositions and is rebuilt only
    // when the cache mode changes.
    val configure = remember(mode) {
        { view: WebView -> configureWebView(mode, view) }
    }

    Box {
        // A null allowedPermissions reaches BaseWebView as an empty list, the same as the default.
        BaseWebView(
            state = state,
            modifier = modifier.fillMaxSize(),
            enableBackHandler = enableNavigation,
            navigator = navigator,
            onViewCreated = configure,
            overrideUrlHandler = overrideHandleUrl,
            onReceivedTitle = onReceivedTitle,
            authorization = tokenAuthorization,
            permissions = allowedPermissions.orEmpty(),
            useAlgorithmicDarkMode = useAlgorithmicDarkMode,
        )

        // The loader is drawn after BaseWebView inside the outer Box, so it sits on top of the
        // page, filled with the theme background, until isLoading turns false.
        if (state.isLoading) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .background(NesTokens.colors.contentBackgroundDefault)
            ) {
                NesLoader()
            }
        }
    }
}

private fun configureWebView(mode: CacheMode, webView: WebView) {
    webView.settings.javaScriptEnabled = true
    // With the default NO_CACHE, this sets whatever WebSettings value that enum entry holds in
    // webSettingCacheMode.
    webView.settings.cacheMode = mode.webSettingCacheMode
}
