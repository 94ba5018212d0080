/*
 * Hosts the in-flow graph on the state's NavController, starting at the given typed destination,
 * with the give-or-receive screen as its only entry.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import nl.ns.plugin.cotraveldiscount.CoTravelDiscountState

@Composable
internal fun CoTravelNavHost(
    coTravelDiscountState: CoTravelDiscountState,
    starDestination: CoTravelDestination,
) {
    NavHost(coTravelDiscountState.navController, starDestination) {
        giveOrReceive()
    }
}
