/*
 * Lets callers open a SettingsDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.SettingsDestination

interface SettingsNavigationManager {

    fun navigateTo(destination: SettingsDestination)
}
