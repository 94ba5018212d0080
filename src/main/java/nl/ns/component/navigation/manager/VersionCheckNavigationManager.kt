/*
 * Opens version check screens and reports the unsupported-version outcome through a callback.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.VersionCheckDestination

interface VersionCheckNavigationManager {

    /**
     * The callback takes a plain Boolean rather than a NavigationResult type.
     */
    fun registerForUnsupportedVersionResult(
        callback: (Boolean) -> Unit,
    )

    fun unregisterForUnsupportedVersionResult()

    fun navigateTo(destination: VersionCheckDestination)
}
