/*
 * Mirrors a WebView's callbacks into the shared WebViewState and WebViewNavigator: current URL,
 * loading state, page errors and back/forward availability. At each page start it compares the
 * page's origin with the start page's origin. Only on a match does it inject the access token and
 * a listener whose event calls this object's bridge method to refresh the token. The init block
 * registers that bridge before any page loads. Navigation requests go first to the optional
 * handler, otherwise the URL is written to the state content.
 */
package nl.ns.feature.webflow.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

private const val APP_IDENTIFIER = "CustomWebViewClient"

internal class CustomWebViewClient(
    private val webView: WebView,
    private val state: WebViewState,
    private val navigator: WebViewNavigator,
    private val onError: (request: WebResourceRequest?, error: WebResourceError?) -> Unit,
    private val overrideUrlHandler: ((request: OverrideUrlHandlingRequest) -> Boolean)?,
    private val tokenAuthorization: TokenAuthorization?,
) : WebViewClient() {

    /** Origin of the start page: only its pages get the access token and the refresh callback. */
    private val trustedOrigin = state.content.currentUrl?.let(::originOf)

    /** Whether the page shown is of [trustedOrigin]; read on the JavaScript bridge thread. */
    @Volatile
    private var isTrustedPage = false

    private fun originOf(url: String): String? = Uri.parse(url).let { uri ->
        uri.host?.let { host -> "${uri.scheme}://$host:${uri.port}".lowercase() }
    }

    /** Inject an access token into session storage.  */
    private fun injectAccessToken(accessToken: String) {
        // The token is placed inside a single-quoted JavaScript string literal, and the result is
        // ignored.
        webView.evaluateJavascript(
            "sessionStorage.setItem('mns-access-token', '$accessToken');",
            null,
        )
    }

    private fun registerIdpListener() {
        // The page reaches this object by the APP_IDENTIFIER name that the init block registers.
        webView.evaluateJavascript(
            "window.document.addEventListener('idp-unauthorized-event', _ => $APP_IDENTIFIER.handleIdpUnauthorizedEvent())",
            null,
        )
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        // Don't update URL when loading data:
        if (url != null && !url.startsWith("data:text/html")) {
            // The content is only replaced when the URL differs from the current one.
            if (state.content.currentUrl != url) {
                state.content = WebContent.Url(url)
            }
        }
    }

    @Suppress(
        "unused",
    ) // Called from JavaScript (in the web page).
    @JavascriptInterface
    fun handleIdpUnauthorizedEvent() {
        // This runs on the bridge thread, so the volatile flag keeps other origins from triggering
        // a refresh.
        if (isTrustedPage) tokenAuthorization?.refreshToken()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState = LoadingState.Finished
        navigator.canGoBack = view?.canGoBack() ?: false
        navigator.canGoForward = view?.canGoForward() ?: false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadingState = LoadingState.Loading(0f)
        // The flag is recomputed for every page, so leaving the start origin turns the token and
        // listener setup off.
        isTrustedPage = trustedOrigin != null && url?.let(::originOf) == trustedOrigin
        if (isTrustedPage) setupScripts()
        // Errors are cleared per page, so the list only holds failures of the current load.
        state.errorsForCurrentRequest.clear()
        state.pageTitle = null
        state.pageIcon = null

        // These entries are written into every page, trusted or not.
        state.sessionStorage?.forEach { (key, value) ->
            view?.evaluateJavascript(
                "sessionStorage.setItem('$key','$value');",
                null,
            )
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Only non-null errors are recorded, but onError is called either way.
        error?.let {
            state.errorsForCurrentRequest.add(WebViewError(request, error))
        }
        onError(request, error)
    }

    fun setupScripts() {
        tokenAuthorization?.let {
            injectAccessToken(it.accessToken)
            registerIdpListener()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        if (request != null) {
            // Before API 24 the request cannot report a redirect, so false is used.
            val isRedirect = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect
            if (overrideUrlHandler?.invoke(
                    OverrideUrlHandlingRequest(request.url.toString(), isRedirect),
                ) == true
            ) {
                return true
            }

            state.content = WebContent.Url(request.url.toString())
        }

        // Every path returns true, so the WebView never loads the URL itself.
        return true
    }

    companion object {}

    init {
        webView.addJavascriptInterface(this, APP_IDENTIFIER)

        // DOM storage is needed for the sessionStorage writes above.
        webView.settings.domStorageEnabled = true
    }
}
