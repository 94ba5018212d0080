/*
 * Applies the environment chosen in developer options. It sets the developer-options badge to that
 * environment's indicator with its first letter capitalised, for example "p" becomes "P", or
 * clears the badge when developer options are off. It then makes that environment current in
 * Configuration.
 */
package nl.ns.android.configuration.environments

import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.global.BadgeModel
import nl.ns.android.util.Preferences
import nl.ns.android.util.PreferencesDeveloperOptions

class EnvironmentHelper {

    val featureTogglesGroupNumber: Int?
        get() = Preferences.getFeatureTogglesGroupNumber()

    fun updateEnvironment() {
        val environment = PreferencesDeveloperOptions.getEnvironment()
        // The environment is read and applied whether or not developer options are enabled; only
        // the badge depends on the flag.
        if (PreferencesDeveloperOptions.isDeveloperOptionsEnabled()) {
            BadgeModel.getInstance().updateDevelopersOptionsBadge(environment.indicator.capitalize())
        } else {
            BadgeModel.getInstance().updateDevelopersOptionsBadge(null)
        }
        val configuration = Configuration.getInstance()
        configuration.setCurrentEnvironment(environment)
    }
}
