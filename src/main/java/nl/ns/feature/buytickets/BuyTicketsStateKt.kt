/*
 * Builds and remembers the ticket flow state, and reports analytics screen views as the nav
 * controller changes destination. rememberBuyTicketsState first installs the tracking effect, then
 * returns a state object kept across recompositions. On each destination change, the tracking
 * effect looks up the destination's route class in a fixed map of screen names and reports any
 * match through the tracker.
 */
package nl.ns.feature.buytickets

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
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.ConfigurePropositionOrder
import nl.ns.feature.buytickets.navigation.ConfigureTripOrder
import nl.ns.feature.buytickets.navigation.OrderConfirmation
import nl.ns.feature.buytickets.navigation.PersonalInfo
import nl.ns.feature.buytickets.navigation.ProcessOrder
import nl.ns.feature.buytickets.navigation.PropositionDetails
import nl.ns.feature.buytickets.navigation.ReviewAndPayment
import nl.ns.feature.buytickets.navigation.ReviewAndPaymentFailed
import nl.ns.feature.buytickets.navigation.Shop
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

/**
 * Lookup is by route class, and two classes may share one screen name: ReviewAndPayment and
 * ReviewAndPaymentFailed both map to TICKET_REVIEWANDPAYMENT. Destinations missing from this map
 * are not tracked.
 */
val screenNamesByRoute: Map<KClass<*>, Avo.ScreenName> = mapOf(
    ProcessOrder::class to Avo.ScreenName.TICKET_ORDERPROCESSING,
    OrderConfirmation::class to Avo.ScreenName.TICKET_ORDERCONFIRMATION,
    PersonalInfo::class to Avo.ScreenName.TICKET_PERSONALINFORMATION,
    ReviewAndPayment::class to Avo.ScreenName.TICKET_REVIEWANDPAYMENT,
    ReviewAndPaymentFailed::class to Avo.ScreenName.TICKET_REVIEWANDPAYMENT,
    ConfigureTripOrder::class to Avo.ScreenName.TICKET_CONFIGUREORDER,
    Shop::class to Avo.ScreenName.TICKET_SHOP,
    PropositionDetails::class to Avo.ScreenName.TICKETSHOP_READMORE,
    ConfigurePropositionOrder::class to Avo.ScreenName.TICKET_CONFIGUREORDER,
)

@Composable
private fun ScreenTrackingSideEffect(
    navController: NavHostController,
    tracker: AnalyticsTracker,
) {
    // Keyed on the controller, so a new controller gets a fresh listener and the old listener is
    // removed.
    DisposableEffect(navController) {
        // Reports the screen name of every destination that has one
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            screenNamesByRoute.entries
                .firstOrNull { destination.hasRoute(it.key) }
                ?.value?.let { tracker.trackScreen(it) }
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops it from outliving the composition and from
        // reporting twice after the effect is entered again.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}

@Composable
fun rememberBuyTicketsState(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    navController: NavHostController = rememberNavController(),
    bottomNavigationManager: BottomNavigationManager,
    navigator: BuyTicketsNavigator,
    analyticsTracker: AnalyticsTracker,
): BuyTicketsState {
    ScreenTrackingSideEffect(navController, analyticsTracker)
    // Only a change of scope or controller rebuilds the state. A new manager or navigator argument
    // on its own keeps the earlier instance.
    return remember(coroutineScope, navController) {
        BuyTicketsState(
            coroutineScope = coroutineScope,
            navController = navController,
            bottomNavigationManager = bottomNavigationManager,
            navigator = navigator,
        )
    }
}
