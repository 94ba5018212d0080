/*
 * Either navigates to a Destination with optional NavOptions, which default to null, or navigates
 * up.
 */
package nl.ns.feature.products.navigation

import androidx.navigation.NavOptions

sealed interface NavigationAction {
    data class Navigate(
        val destination: Destination,
        val navOptions: NavOptions? = null
    ) : NavigationAction

    data object NavigateUp : NavigationAction
}
