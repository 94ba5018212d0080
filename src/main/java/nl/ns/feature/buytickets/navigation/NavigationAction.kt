/*
 * Commands for buy tickets navigation: go to a destination with optional options, go there and pop
 * the back stack, or go up.
 */
package nl.ns.feature.buytickets.navigation

import androidx.navigation.NavOptions

sealed interface NavigationAction {
    data class Navigate(
        val destination: BuyTicketsDestination,
        val navOptions: NavOptions? = null,
    ) : NavigationAction

    data class NavigateAndPopBackStack(
        val destination: BuyTicketsDestination,
    ) : NavigationAction

    data object NavigateUp : NavigationAction
}
