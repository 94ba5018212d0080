/*
 * Hosts an Android WebView inside Compose and connects a shared WebViewState and WebViewNavigator
 * to the view's chrome and web clients. The factory builds the view and stores it in remembered
 * state, which lets the navigation effect and back handler use it. The update block loads
 * state.content and copies back and forward availability into the navigator. The remember helpers
 * cache state and navigators by their inputs, and setupContentTheming darkens content in night
 * mode.
 */
package nl.ns.feature.webflow.webview

import android.content.res.Configuration
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineScope
import nl.ns.component.navigation.arguments.webflow.WebViewPermission

@Composable
fun BaseWebView(
	state: WebViewState,
	modifier: Modifier = Modifier,
	enableBackHandler: Boolean = true,
	navigator: WebViewNavigator = rememberWebViewNavigator(),
	onViewCreated: (WebView) -> Unit = {},
	overrideUrlHandler: ((OverrideUrlHandlingRequest) -> Boolean)? = null,
	onError: (WebResourceRequest?, WebResourceError?) -> Unit = { _, _ -> },
	onReceivedTitle: (String?) -> Unit = {},
	authorization: TokenAuthorization? = null,
	permissions: List<WebViewPermission> = emptyList(),
	useAlgorithmicDarkMode: Boolean = true,
) {
	// Starts null, so the back handler and navigation effect do nothing until the factory has run.
	val currentWebView = remember { mutableStateOf<WebView?>(null) }

	// Enabled only while the navigator reports history, which is refreshed at the end of each
	// update pass.
	BackHandler(enabled = enableBackHandler && navigator.canGoBack) {
		currentWebView.value?.goBack()
	}

	// Restarts when the factory assigns the view, so navigator events are handled against the
	// configured WebView.
	LaunchedEffect(currentWebView.value, navigator) {
		currentWebView.value?.let { value -> navigator.handleNavigationEvents(value) }
	}

	AndroidView(
		factory = { context ->
			WebView(context).also { webView ->
				onViewCreated(webView)

				val webLayoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT,
				)
				webView.layoutParams = webLayoutParams

				webView.webChromeClient = BaseWebViewChromeClient(
					context = context,
					state = state,
					allowedPermissions = permissions,
					onReceivedTitle = onReceivedTitle,
				)

				webView.webViewClient = CustomWebViewClient(
					webView = webView,
					state = state,
					navigator = navigator,
					onError = onError,
					overrideUrlHandler = overrideUrlHandler,
					tokenAuthorization = authorization,
				)

				webView.setupContentTheming(useAlgorithmicDarkMode)

				currentWebView.value = webView
			}
		},
		modifier = modifier,
		update = {
			when (val content = state.content) {
				is WebContent.Url -> {
					val url = content.url

					// Skips empty URLs and the URL already shown, so recompositions with the same
					// url do not reload the page.
					if (url.isNotEmpty() && url != it.url) {
						state.headers?.let { headers ->
							it.loadUrl(url, headers)
						} ?: it.loadUrl(url)
					}
				}
				is WebContent.Data -> {
					// No mime type or history URL is passed, and this branch loads the data on
					// every update pass.
					it.loadDataWithBaseURL(
						content.baseUrl,
						content.data,
						null,
						"utf-8",
						null,
					)
				}
			}

			navigator.canGoBack = it.canGoBack()
			navigator.canGoForward = it.canGoForward()
		},
	)
}

@Composable
fun rememberWebViewNavigator(
	scope: CoroutineScope = rememberCoroutineScope(),
	keepHistory: Boolean = true,
): WebViewNavigator {
	// Keyed only on scope, so a later keepHistory value does not create a new navigator.
	return remember(scope) { WebViewNavigator(scope, keepHistory) }
}

@Composable
fun rememberWebViewState(
	url: String,
	headers: Map<String, String>? = null,
	sessionStorage: Map<String, String>? = null,
): WebViewState {
	// Keyed only on url, so new headers or sessionStorage alone keep the earlier state.
	return remember(url) {
		WebViewState(WebContent.Url(url), headers, sessionStorage)
	}
}

@Composable
fun rememberWebViewStateWithHTMLData(data: String, baseUrl: String? = null): WebViewState {
	return remember(data, baseUrl) {
		WebViewState(WebContent.Data(data, baseUrl))
	}
}

fun WebView.setupContentTheming(useAlgorithmicDarkMode: Boolean) {
	if (!useAlgorithmicDarkMode) return
	// Only an explicit night-yes configuration counts, so an undefined night mode leaves content
	// unchanged.
	if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
		when {
			// Algorithmic darkening takes priority and force dark is used only when it is
			// unsupported; with neither feature nothing changes.
			WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) -> {
				WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
			}
			WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) -> {
				WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
			}
		}
	}
}
