/*
 * Developer-options screens; FeatureToggle takes an Android view ID resource as its container.
 */
package nl.ns.component.navigation.destinations

import androidx.annotation.IdRes

sealed interface DeveloperOptionsDestination : Destination {
    data class FeatureToggle(@IdRes val container: Int) : DeveloperOptionsDestination
}
