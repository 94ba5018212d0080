/*
 * Hosts an Android WebView inside Compose and connects it to a WebViewState and a
 * WebViewNavigator. BaseWebView remembers a holder for the view. The AndroidView factory calls
 * createWebView once, which installs clients that write progress, icon and title into the state,
 * applies dark theming and stores the view in the holder. Storing it changes the LaunchedEffect
 * key, so the navigator's events start reaching the view. Each update pass reloads content from
 * the state and copies back/forward availability into the navigator, which drives the back
 * handler.
 */
package nl.ns.component.common.compose.webview

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineScope

@Composable
fun BaseWebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    backEnabled: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (WebView) -> Unit = { },
    shouldOverrideUrl: ((OverrideUrlHandlingRequest) -> Boolean)? = null,
    onError: (WebResourceRequest, WebResourceError) -> Unit = { _, _ -> run {} },
    onPageTitle: (String?) -> Unit = { },
    authorization: TokenAuthorization? = null
) {
    // Starts as null and is filled only when the AndroidView factory runs, so the back handler and
    // navigation effect see no view before then.
    val webView = remember { mutableStateOf(null as WebView?) }

    // check for back gesture
    BackHandler(enabled = backEnabled && navigator.canGoBack) {
        // Runs only while the navigator reports back history, and updateWebView refreshes that
        // flag on each update pass.
        goBackIfPossible(webView)
    }

    // forward navigation events of the navigator to the web view
    LaunchedEffect(webView.webViewOf, navigator) {
        // On first composition the holder is still null, so nothing is handled until the factory
        // stores the view and this key changes.
        webView.webViewOf?.let {
            navigator.handleNavigationEvents(it)
        }
    }

    // host the web view
    AndroidView(factory = { context ->
        createWebView(
            onCreated,
            state,
            navigator,
            onError,
            shouldOverrideUrl,
            authorization,
            onPageTitle,
            webView,
            context
        )
    }, modifier = modifier, update = { view ->
        updateWebView(state, navigator, view)
    })
}

private fun goBackIfPossible(webView: MutableState<WebView?>) {
    webView.webViewOf?.goBack()
}

/**
 * React to updates from arguments, load updated content if necessary.
 */
private fun updateWebView(
    state: WebViewState,
    navigator: WebViewNavigator,
    view: WebView
) {
    val content = state.content
    when (content) {
        is WebContent.Url -> {
            val url = content.url
            // Skipping an empty URL, or one equal to the view's current URL, stops every
            // recomposition from reloading the page that is already shown.
            if (url.isNotEmpty() && url != view.url) {
                if (state.headers != null) {
                    view.loadUrl(url, state.headers!!)
                } else {
                    view.loadUrl(url)
                }
            }
        }

        is WebContent.Data -> {
            // Unlike URLs, data content is loaded again on every update pass, with no mime type
            // and utf-8 encoding.
            view.loadDataWithBaseURL(
                content.baseUrl,
                content.data,
                null,
                "utf-8",
                null
            )
        }
    }

    // Read after any load call so the back handler's enabled flag follows the view's current
    // history.
    navigator.canGoBack = view.canGoBack()
    navigator.canGoForward = view.canGoForward()
}

private fun createWebView(
    onCreated: (WebView) -> Unit,
    state: WebViewState,
    navigator: WebViewNavigator,
    onError: (WebResourceRequest, WebResourceError) -> Unit,
    shouldOverrideUrl: ((OverrideUrlHandlingRequest) -> Boolean)?,
    authorization: TokenAuthorization?,
    onPageTitle: (String?) -> Unit,
    webView: MutableState<WebView?>,
    context: Context
): WebView {
    val view = WebView(context)
    // Called before the layout params and clients are set, so any client installed in onCreated is
    // replaced below.
    onCreated(view)
    view.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    // mirrors loading progress, icon and title into the state
    view.webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // Once the state is Finished, later progress callbacks cannot turn it back into
            // Loading. Progress 0–100 becomes 0.0–1.0, so 50 gives 0.5.
            if (state.loadingState is LoadingState.Finished) return
            state.loadingState = LoadingState.Loading(newProgress / 100f)
        }

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            super.onReceivedIcon(view, icon)
            state.pageIcon = icon
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            state.pageTitle = title
            // The title is written to the state and also passed to the caller's callback.
            onPageTitle(title)
        }
    }

    view.webViewClient = CustomWebViewClient(
        webView = view,
        state = state,
        navigator = navigator,
        onError = onError,
        shouldOverrideUrl = shouldOverrideUrl,
        authorization = authorization
    )
    view.setupContentTheming()

    // Writing the holder inside the factory is what gives the LaunchedEffect its non-null key.
    storeWebView(webView, view)

    return view
}

private val MutableState<WebView?>.webViewOf: WebView?
    get() = value

private fun storeWebView(webView: MutableState<WebView?>, view: WebView) {
    webView.value = view
}

@Composable
fun rememberWebViewNavigator(
    scope: CoroutineScope = rememberCoroutineScope(),
    enabled: Boolean = true
): WebViewNavigator = remember(scope) {
    // Keyed on scope only, so a new enabled value with the same scope keeps the existing
    // navigator.
    WebViewNavigator(scope, enabled)
}

@Composable
fun rememberWebViewState(
    url: String,
    headers: Map<String, String>? = null,
    additionalHeaders: Map<String, String>? = null
): WebViewState = remember(url) {
    // Keyed on url only, so new headers or additionalHeaders for the same url keep the earlier
    // state.
    WebViewState(
        WebContent.Url(url),
        headers,
        additionalHeaders
    )
}

@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null
): WebViewState = remember(data, baseUrl) {
    WebViewState(
        WebContent.Data(data = data, baseUrl = baseUrl)
    )
}

/**
 * Enables or disables on the fly translation to Dark Theme for web views
 * If the feature is not supported it has no effect
 */
fun WebView.setupContentTheming() {
    val uiMode = resources.configuration.uiMode
    // Only UI_MODE_NIGHT_YES counts as dark; an undefined or "no" night mode leaves the settings
    // untouched.
    val isNightMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    if (isNightMode) {
        val hasAlgorithmicDarkening = WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)
        // Algorithmic darkening is preferred, and force dark is tried only when that feature is
        // unsupported.
        if (hasAlgorithmicDarkening) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        } else {
            val hasForceDark = WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
            if (hasForceDark) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }
    }
}
