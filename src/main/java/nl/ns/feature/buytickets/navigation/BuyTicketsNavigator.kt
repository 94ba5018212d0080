/*
 * Hands navigation requests from suspending callers to collectors through three unbuffered
 * channels: moves between screens in the flow, external destinations, and requests to close the
 * flow with a result. Each send suspends until a collector takes the element, and receiveAsFlow
 * delivers each element to only one collector.
 */
package nl.ns.feature.buytickets.navigation

import androidx.navigation.NavOptions
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class BuyTicketsNavigator {

    /**
     * A null element means the last action has been handled, and navigationActionConsumed sends
     * it.
     */
    private val navigationActionChannel = Channel<NavigationAction?>()

    internal val navigationActions: Flow<NavigationAction?> = navigationActionChannel.receiveAsFlow()

    private val externalNavigationChannel = Channel<ExternalDestination>()

    internal val externalNavigation: Flow<ExternalDestination> = externalNavigationChannel.receiveAsFlow()

    private val closeBuyTicketsChannel = Channel<BuyFlowResult?>()

    internal val closeBuyTicketsFlow: Flow<BuyFlowResult?> = closeBuyTicketsChannel.receiveAsFlow()

    /**
     * If no result is given, the close request carries TICKET_ORDER_CANCELLED.
     */
    internal suspend fun closeBuyTicketsFlow(
        buyFlowResult: BuyFlowResult = BuyFlowResult.TICKET_ORDER_CANCELLED,
    ) {
        closeBuyTicketsChannel.send(buyFlowResult)
    }

    /**
     * Routes by type. In-flow destinations become Navigate actions that carry navOptions, while
     * external destinations go to the external channel and navOptions is dropped.
     */
    internal suspend fun navigate(destination: Destination, navOptions: NavOptions? = null) {
        when (destination) {
            is BuyTicketsDestination -> navigationActionChannel.send(
                NavigationAction.Navigate(
                    destination,
                    navOptions
                )
            )

            is ExternalDestination -> externalNavigationChannel.send(destination)
        }
    }

    internal suspend fun navigateAndPopBackStack(destination: BuyTicketsDestination) {
        navigationActionChannel.send(
            element = NavigationAction.NavigateAndPopBackStack(destination)
        )
    }

    internal suspend fun navigateUp() {
        navigationActionChannel.send(NavigationAction.NavigateUp)
    }

    internal suspend fun navigationActionConsumed() {
        navigationActionChannel.send(null)
    }
}
