/*
 * Holds a single composable lambda that wires the tips-and-tricks widget to its screen. It gets
 * TipsAndTricksWidgetViewModel from Koin, casts the current activity to FragmentActivity (any
 * other host type makes the cast throw) and injects a NavigationManager built with that activity.
 * A LaunchedEffect turns the view model's navigation events into navigateTo calls. Meanwhile
 * uiState is collected as Compose state and passed, together with the view model, to
 * TipsAndTricksContent on each recomposition.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.WebFlowDestination
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Singleton implementation of the composable components.
 */
object ComposableSingletons {

    // Resolves the view model and navigation manager, forwards navigation events and renders the widget content.
    internal val lambda: @Composable () -> Unit = {
        val interceptedViewModel = koinViewModel<TipsAndTricksWidgetViewModel>()
        val activity: FragmentActivity = LocalActivity.current as FragmentActivity
        val navigationManager: NavigationManager = koinInject(
            parameters = { parametersOf(activity) },
        )

        LaunchedEffect("navigation") {
            // The effect key is a constant string, so recomposition never restarts this
            // collection; it runs until the lambda leaves composition and the effect is cancelled.
            // Browser events open the URL as a GlobalDestination.Browser, and WebFlow events push
            // a web flow with ecsOriginatorHeaderEnabled set to true.
            interceptedViewModel.navigation.collect { navigation ->
                when (navigation) {
                    is TipsAndTricksWidgetViewModel.Navigation.Browser -> navigationManager.navigateTo(
                        GlobalDestination.Browser(navigation.url),
                    )

                    is TipsAndTricksWidgetViewModel.Navigation.WebFlow -> navigationManager.navigateTo(
                        WebFlowDestination.Push(
                            navigation.url,
                            webFlowConfig = WebFlowConfig(
                                ecsOriginatorHeaderEnabled = true,
                            ),
                        ),
                    )
                }
            }
        }
        val uiState by interceptedViewModel.uiState.collectAsState()
        TipsAndTricksContent(uiState, interceptedViewModel)
    }
}
