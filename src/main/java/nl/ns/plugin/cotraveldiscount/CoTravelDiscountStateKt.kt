/*
 * Creates and remembers CoTravelDiscountState and reports screen views to analytics. While the
 * composable is active, a destination listener watches the nav controller. Each time it moves to a
 * destination whose route class is a key in screenNamesByRoute, the matching Avo screen name is
 * sent to the tracker.
 */
package nl.ns.plugin.cotraveldiscount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelNavigator
import nl.ns.plugin.cotraveldiscount.navigation.GiveOrReceiveDiscount

/**
 * Keys are route classes matched with hasRoute. Destinations whose route is not listed here are
 * not tracked. The map has one entry.
 */
val screenNamesByRoute: Map<KClass<*>, Avo.ScreenName> =
    mapOf(
        GiveOrReceiveDiscount::class to Avo.ScreenName.COTRAVELDISCOUNT_GIVE_OR_RECEIVE_ENTRY_SCREEM,
    )

@Composable
private fun ScreenTrackingSideEffect(navController: NavHostController, analyticsTracker: AnalyticsTracker) {
    // Keyed on navController, so a new controller disposes the old listener before a new one is
    // registered.
    DisposableEffect(navController) {
        val listener =
            NavController.OnDestinationChangedListener { _, destination, arguments ->
                screenNamesByRoute.entries.firstOrNull { destination.hasRoute(it.key) }?.value?.also {
                    analyticsTracker.trackScreen(it)
                }
            }
        navController.addOnDestinationChangedListener(listener = listener)
        // Removes the listener when the composable leaves the composition or the controller
        // changes, so it does not keep reporting afterwards.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}

@Composable
internal fun rememberCoTravelDiscountState(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    navController: NavHostController = rememberNavController(),
    navigator: CoTravelNavigator,
    analyticsTracker: AnalyticsTracker,
): CoTravelDiscountState {
    ScreenTrackingSideEffect(navController, analyticsTracker)
    // A new state is built only when the coroutine scope or the nav controller changes. A
    // different navigator alone does not rebuild it.
    return remember(coroutineScope, navController) {
        CoTravelDiscountState(coroutineScope, navController, navigator)
    }
}
