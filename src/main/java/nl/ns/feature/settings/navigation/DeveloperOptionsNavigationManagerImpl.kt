/*
 * Maps developer-options destinations to fragment transactions on the given activity's support
 * fragment manager, so callers never handle fragments directly.
 */
package nl.ns.feature.settings.navigation

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.DeveloperOptionsDestination
import nl.ns.component.navigation.manager.DeveloperOptionsNavigationManager
import nl.ns.feature.featuretoggle.FeatureToggleFragment

class DeveloperOptionsNavigationManagerImpl(private val activity: FragmentActivity) : DeveloperOptionsNavigationManager {
    override fun navigateTo(destination: DeveloperOptionsDestination) {
        // Adding to the back stack lets the back button undo the replace and restore the
        // container's previous fragment.
        when (destination) {
            is DeveloperOptionsDestination.FeatureToggle -> activity.supportFragmentManager
                .beginTransaction()
                .replace(destination.container, FeatureToggleFragment.instance)
                .addToBackStack("FeatureToggleFragment")
                .commit()
        }
    }
}
