/*
 * Passes navigation requests from flow logic to collectors through three rendezvous channels. Each
 * channel is exposed as a Flow through receiveAsFlow, so each value reaches only one collector.
 * In-flow destinations become Navigate actions, external destinations go to their own stream, and
 * toolbar results go to a third stream. Every send suspends until a collector takes the value.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import androidx.navigation.NavOptions
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class CoTravelNavigator {
    private val navigationActionChannel = Channel<NavigationAction?>()
    internal val navigationActions: Flow<NavigationAction?> = navigationActionChannel.receiveAsFlow()

    private val externalNavigationChannel = Channel<ExternalDestination>()
    internal val externalNavigation: Flow<ExternalDestination> = externalNavigationChannel.receiveAsFlow()

    private val toolbarNavigationChannel = Channel<CoTravelFlowResult>()
    internal val toolbarNavigationFlow: Flow<CoTravelFlowResult> = toolbarNavigationChannel.receiveAsFlow()

    // Emits null so collectors know the last navigation action has been handled
    internal suspend fun navigationActionConsumed() {
        navigationActionChannel.send(null)
    }

    /**
     * The result defaults to CLOSE when the caller gives none.
     */
    internal suspend fun closeBuyTicketsFlow(buyFlowResult: CoTravelFlowResult = CoTravelFlowResult.CLOSE) {
        toolbarNavigationChannel.send(buyFlowResult)
    }

    internal suspend fun navigate(destination: Destination, navOptions: NavOptions? = null) {
        // This when is exhaustive because Destination is sealed and has exactly these two
        // sub-interfaces in this package.
        when (destination) {
            is CoTravelDestination -> navigationActionChannel.send(NavigationAction.Navigate(destination, navOptions))
            is ExternalDestination -> externalNavigationChannel.send(destination)
        }
    }
}
