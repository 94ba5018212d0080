/*
 * Builds the buy-tickets navigation graph as a NavHost that runs on the state's navController,
 * starts at the given destination and registers all screen routes through addDestinations. Only
 * the shop screen gets extra input, the state's bottom navigation manager.
 */
package nl.ns.feature.buytickets.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import nl.ns.feature.buytickets.BuyTicketsState

@Composable
fun BuyTicketsNavHost(
    buyTicketsState: BuyTicketsState,
    startDestination: BuyTicketsDestination,
) {
    NavHost(
        navController = buyTicketsState.navController,
        startDestination = startDestination,
        builder = {
            addDestinations(
                state = buyTicketsState,
                builder = this
            )
        }
    )
}

/**
 * The order of registration here does not choose the first screen, because NavHost uses
 * startDestination for that.
 */
private fun addDestinations(state: BuyTicketsState, builder: NavGraphBuilder) {
    with(builder) {
        personalInfo()
        reviewAndPayment()
        processOrder()
        reviewAndPaymentFailed()
        orderConfirmationScreen()
        configureTripOrder()
        configurePropositionOrder()
        shop(bottomNavigationManager = state.bottomNavigationManager)
        propositionDetails()
        tripFares()
    }
}
