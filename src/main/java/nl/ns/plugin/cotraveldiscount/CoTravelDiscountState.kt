/*
 * Holds the navigation controller and navigator for the co-travel discount flow, and turns the
 * navigator's action stream into a StateFlow that composables can read.
 */
package nl.ns.plugin.cotraveldiscount

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelNavigator
import nl.ns.plugin.cotraveldiscount.navigation.NavigationAction

@Stable
internal class CoTravelDiscountState(
    coroutineScope: CoroutineScope,
    val navController: NavHostController,
    val navigator: CoTravelNavigator
) {

    /**
     * Starts as null until the navigator emits, and keeps collecting upstream for 5 seconds after
     * the last subscriber leaves, so a short gap such as a configuration change does not restart
     * it.
     */
    val navigationAction: StateFlow<NavigationAction?>
        = navigator.navigationActions.stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

}
