/*
 * Shows a web flow inside the app theme: a Scaffold holds a WebView that loads the state's URL
 * with caching turned off and an analytics JavaScript interface exposed as
 * "AnalyticsWebInterface". The state decides the bars. Only a Push state gets a top bar, and the
 * bottom navigation appears only when its config flag is set. URL overrides, page titles, back
 * taps and token refreshes all go to the WebFlowInteraction. The WebView gets a consumer token if
 * there is one, then a business token, and otherwise no token.
 */
package nl.ns.component.webflow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.common.compose.webview.CacheMode
import nl.ns.component.common.compose.webview.JavascriptWebInterface
import nl.ns.component.common.compose.webview.OverrideUrlHandlingRequest
import nl.ns.component.common.compose.webview.TokenAuthorization
import nl.ns.component.common.compose.webview.WebView
import nl.ns.component.webflow.analytics.GA4JavascriptInterface
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.nessie.theme.NesTheme

/**
 * Composable function for the webflow screen.
 *
 * @param modifier The modifier to configure the appearance and behavior of the root composable.
 * @param state The state of the webview.
 * @param analyticsJavascriptInterface The [GA4JavascriptInterface] implementation.
 * @param interaction the [WebFlowInteraction] interface containing the interactions for this screen.
 * @param bottomNavigationBarState The state to display in the bottom navigation bar.
 * @param bottomNavigationBarInteraction The interaction object for managing the different actions of the bottom navigation bar.
 */
@Composable
fun WebFlowScreen(
    modifier: Modifier = Modifier,
    state: WebFlowViewModel.State,
    analyticsJavascriptInterface: GA4JavascriptInterface,
    interaction: WebFlowInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) {
    NesTheme {
        // The content lambda receives paddingValues sized to whichever bars are shown, so the
        // WebView is inset and never drawn under them.
        Scaffold(
            topBar = {
                if (state is WebFlowViewModel.State.Push) {
                    // A null title becomes an empty string, so a Push screen shows a bar with a
                    // back icon even before the page has sent a title.
                    NesTextTopAppBarFullyOpaque(
                        topAppBarTitle = state.title ?: "",
                        modifier = Modifier.testTag("WebFlowScreenTopAppBar"),
                        shouldShowBackIcon = true,
                        onBackButtonTap = interaction::onBackSelected,
                    )
                }
            },
            bottomBar = {
                if (state.webFlowConfig.showBottomNavigation) {
                    // When showBottomNavigation is false, no bottom bar is built and the bottom
                    // padding passed to the content shrinks to match.
                    BottomNavigationBar(
                        state = bottomNavigationBarState,
                        interaction = bottomNavigationBarInteraction,
                    )
                }
            },
        ) { paddingValues ->
            WebView(
                url = state.url,
                modifier = modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                cacheMode = CacheMode.NO_CACHE,
                false,
                javascriptInterface = JavascriptWebInterface("AnalyticsWebInterface", analyticsJavascriptInterface),
                onOverrideUrlHandled = { request: OverrideUrlHandlingRequest ->
                    interaction.overrideHandleUrl(request.url, request.isRedirect)
                },
                onTitleReceived = interaction::onReceivedTitle,
                tokenAuthorization = when {
                    // The consumer token is checked first, so when both tokens are set the
                    // business token is ignored.
                    state.consumerAccessToken != null -> {
                        object : TokenAuthorization {
                            /**
                             * The token is captured when this object is built. A later state with
                             * a new token builds a new object when this function runs again.
                             */
                            override val accessToken: String = state.consumerAccessToken!!

                            override fun refreshToken() {
                                // Refreshing is handed to the interaction. This object never
                                // changes its own accessToken.
                                interaction.refreshConsumerAuthorizationToken()
                            }
                        }
                    }

                    state.businessAccessToken != null -> {
                        object : TokenAuthorization {
                            override val accessToken: String = state.businessAccessToken!!

                            override fun refreshToken() {
                                // Same as the consumer case, but the refresh goes to the
                                // business-token handler.
                                interaction.refreshBusinessAuthorizationToken()
                            }
                        }
                    }

                    else -> {
                        // When neither token is set, the WebView gets no token authorization.
                        null
                    }
                }
            )
        }
    }
}
