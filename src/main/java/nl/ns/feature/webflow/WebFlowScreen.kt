/*
 * Renders a web flow page as a themed scaffold that hosts a WebView for the state's URL. A Push
 * state adds a titled app bar with a back button, and the config decides whether bottom navigation
 * shows. Safe-drawing insets are applied only on edges that no bar covers. Permissions, session
 * storage, dark mode and token authorization come from the state. URL overrides, page titles, back
 * presses and token refreshes are passed back to the interaction.
 */
package nl.ns.feature.webflow

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.feature.webflow.webview.CacheMode
import nl.ns.feature.webflow.webview.WebView
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme

@Composable
fun WebFlowScreen(
    modifier: Modifier = Modifier,
    state: WebFlowViewModel.State,
    interaction: WebFlowInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) {
    // Push both shows the app bar and drops the top inset.
    val isPush = state is WebFlowViewModel.State.Push
    val showBottomNavigation = state.webFlowConfig.showBottomNavigation

    NesTheme {
        // The first argument is the window insets that the scaffold content keeps clear of.
        MainScaffold(
            // Top and bottom insets are only applied when there is no top bar or bottom navigation
            WindowInsets.safeDrawing.only(
                buildList {
                    // Horizontal is always added, so the list is never empty and reduce cannot
                    // throw. For example, a Push state with bottom navigation yields Horizontal
                    // only.
                    add(WindowInsetsSides.Horizontal)
                    if (!showBottomNavigation) add(WindowInsetsSides.Bottom)
                    if (!isPush) add(WindowInsetsSides.Top)
                }.reduce { sides, side -> sides + side },
            ),
            topBar = {
                if (isPush) {
                    // The cast holds because isPush was checked, and a null title shows as empty
                    // text. remember(interaction) keeps the same lambda across recompositions
                    // until the interaction changes.
                    NesTextTopAppBar(
                        modifier = Modifier.testTag("WebFlowScreenTopAppBar"),
                        title = (state as WebFlowViewModel.State.Push).title.orEmpty(),
                        showBackButton = true,
                        onBackClick = remember(interaction) { { interaction.onBackSelected() } },
                    )
                }
            },
            bottomBar = {
                if (showBottomNavigation) {
                    // The caller supplies the bar's state and interaction, separate from the web
                    // flow state.
                    BottomNavigationBar(
                        state = bottomNavigationBarState,
                        interaction = bottomNavigationBarInteraction,
                    )
                }
            },
            content = { paddingValues ->
                WebView(
                    state.url,
                    modifier
                        .padding(paddingValues)
                        .fillMaxSize(),
                    CacheMode.NO_CACHE,
                    false,
                    allowedPermissions = state.webFlowConfig.allowedPermissions,
                    tokenAuthorization = when {
                        // The consumer token takes precedence when both tokens are set. These null
                        // checks guard the !! in each wrapper, and with neither token the WebView
                        // gets no authorization.
                        state.consumerAccessToken != null -> ConsumerTokenAuthorization(
                            state,
                            interaction,
                        )
                        state.businessAccessToken != null -> BusinessTokenAuthorization(
                            state,
                            interaction,
                        )
                        else -> null
                    },
                    webViewSessionStorage = state.sessionStorage,
                    useAlgorithmicDarkMode = state.webFlowConfig.useAlgorithmicDarkMode,
                    overrideHandleUrl = remember(interaction) {
                        { request ->
                            interaction.overrideHandleUrl(
                                request.url,
                                request.isRedirect,
                            )
                        }
                    },
                    onReceivedTitle = remember(interaction) { { interaction.onReceivedTitle(it) } },
                )
            },
        )
    }
}
