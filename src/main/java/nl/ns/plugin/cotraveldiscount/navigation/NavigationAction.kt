/*
 * Navigation commands. Navigate pairs a destination with optional NavOptions, which default to
 * null.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import androidx.navigation.NavOptions

internal sealed interface NavigationAction {
    data class Navigate(
        val destination: Destination,
        val navOptions: NavOptions? = null,
    ) : NavigationAction
}
