/*
 * Implements settings navigation: each destination becomes the intent of its activity, which is
 * started from the activity given at construction.
 */
package nl.ns.feature.settings.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.SettingsDestination
import nl.ns.component.navigation.manager.SettingsNavigationManager
import nl.ns.feature.settings.ui.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.feature.settings.ui.traindetection.TrainDetectionWifiMoreInformationActivity

/**
 * Opens the train detection information screens from the given activity.
 */
class SettingsNavigationManagerImpl(private val activity: ComponentActivity) : SettingsNavigationManager {
    override fun navigateTo(destination: SettingsDestination) {
        // An exhaustive when expression with no else branch, so a new settings destination will
        // not compile until it is mapped here.
        val intent = when (destination) {
            SettingsDestination.ReadMoreTrainDetectionInfo -> TrainDetectionMoreInformationActivity.getIntent(activity)
            SettingsDestination.ReadMoreTrainDetectionWifi -> TrainDetectionWifiMoreInformationActivity.getIntent(activity)
        }
        activity.startActivity(intent)
    }
}
