/*
 * Holds the navigation state for the products feature and reports screen views to analytics.
 * rememberProductsState first installs a listener on the nav controller, then remembers a
 * ProductsState for the same controller. The state turns the navigator's action stream into a
 * StateFlow for the UI to collect. The screen-name map links each route class to its analytics
 * name.
 */
package nl.ns.feature.products

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.products.navigation.NavigationAction
import nl.ns.feature.products.navigation.Products
import nl.ns.feature.products.navigation.ProductsNavigator
import nl.ns.feature.products.navigation.PropositionDetails
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

@Stable
class ProductsState(
    coroutineScope: CoroutineScope,
    val navController: NavHostController,
    val bottomNavigationManager: BottomNavigationManager,
    val navigator: ProductsNavigator,
) {

    /**
     * The upstream stays active for 5 seconds after the last collector leaves, so a short gap in
     * collection does not restart it; the value is null until the navigator emits.
     */
    val navigationAction: StateFlow<NavigationAction?> = navigator.navigationActions.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        null,
    )
}

/**
 * mapOf keeps insertion order, and lookup takes the first route the destination matches, so
 * earlier entries win when several match.
 */
val screenNamesByRoute: Map<KClass<*>, Avo.ScreenName> =
    mapOf(
        Products::class to Avo.ScreenName.PRODUCTS,
        PropositionDetails::class to Avo.ScreenName.TICKETSHOP_READMORE,
    )

@Composable
private fun ScreenTrackingSideEffect(
    controller: NavHostController,
    tracker: AnalyticsTracker,
) {
    // Keyed on the controller: a new controller disposes the old listener and registers a fresh
    // one, so only one listener is attached at a time.
    DisposableEffect(controller) {
        val listener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                val screenName =
                    screenNamesByRoute.entries
                        .firstOrNull { (route, _) ->
                            destination.hasRoute(route)
                        }?.value
                // Destinations whose route has no map entry are not tracked.
                if (screenName != null) {
                    tracker.trackScreen(screenName)
                }
            }
        // NavController calls a newly added listener right away if a destination is already
        // current, so the screen shown at registration is tracked too.
        controller.addOnDestinationChangedListener(listener)

        // Removing the listener on dispose keeps a controller that outlives this composition from
        // reporting to the tracker afterwards.
        onDispose {
            controller.removeOnDestinationChangedListener(listener)
        }
    }
}

@Composable
fun rememberProductsState(
    scope: CoroutineScope = rememberCoroutineScope(),
    controller: NavHostController = rememberNavController(),
    bottomNavigationManager: BottomNavigationManager,
    navigator: ProductsNavigator,
    analyticsTracker: AnalyticsTracker,
): ProductsState {
    // Tracking is attached before the state is built, so both use the same controller.
    ScreenTrackingSideEffect(controller, analyticsTracker)
    // Only scope and controller are keys, so passing a different navigator or bottom navigation
    // manager later leaves the earlier instances in the remembered state.
    return remember(scope, controller) {
        ProductsState(
            coroutineScope = scope,
            navController = controller,
            bottomNavigationManager = bottomNavigationManager,
            navigator = navigator,
        )
    }
}
