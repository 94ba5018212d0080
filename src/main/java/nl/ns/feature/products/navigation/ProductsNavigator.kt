/*
 * Passes navigation requests to collectors through two rendezvous channels: one for in-feature
 * actions and one for external destinations. Each `send` suspends until a collector receives the
 * value. Because the flows come from `receiveAsFlow`, each value reaches only one collector.
 */
package nl.ns.feature.products.navigation

import androidx.navigation.NavOptions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ProductsNavigator {
    /**
     * A null value signals that the last action was consumed.
     */
    private val navigationActionChannel = Channel<NavigationAction?>()
    private val navigationActionFlow = navigationActionChannel.receiveAsFlow()
    private val externalDestinationChannel = Channel<ExternalDestination>()
    private val externalDestinationFlow = externalDestinationChannel.receiveAsFlow()

    internal val navigationActions: Flow<NavigationAction?>
        get() = navigationActionFlow
    internal val externalNavigation: Flow<ExternalDestination>
        get() = externalDestinationFlow

    /**
     * The in-feature routes become a `Navigate` action, while external destinations go to their
     * own channel without options.
     */
    internal suspend fun navigate(
        destination: Destination,
        navOptions: NavOptions? = null
    ) {
        when (destination) {
            is Products,
            is PropositionDetails -> navigationActionChannel.send(
                NavigationAction.Navigate(destination, navOptions)
            )

            is ExternalDestination -> externalDestinationChannel.send(destination)
        }
    }

    internal suspend fun navigateUp() {
        navigationActionChannel.send(NavigationAction.NavigateUp)
    }

    /**
     * Sends null after an action has been handled, so collectors can reset.
     */
    internal suspend fun navigationActionConsumed() {
        navigationActionChannel.send(null)
    }
}
