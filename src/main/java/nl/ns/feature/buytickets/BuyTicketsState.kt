/*
 * Holds the nav controller, bottom navigation manager and navigator for the ticket flow, and
 * exposes the navigator's actions as a state flow.
 */
package nl.ns.feature.buytickets

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.NavigationAction

@Stable
class BuyTicketsState(
    coroutineScope: CoroutineScope,
    val navController: NavHostController,
    val bottomNavigationManager: BottomNavigationManager,
    val navigator: BuyTicketsNavigator,
) {
    /**
     * Holds null until the navigator emits. Upstream collection stops five seconds after the last
     * collector leaves, so a brief gap in collectors does not restart it.
     */
    val navigationAction: StateFlow<NavigationAction?> = navigator.navigationActions.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        null,
    )
}
