/*
 * Persists train detection settings in a KeyValueStore under three keys. The Wi-Fi permission and
 * introduction flags are stored as booleans. The widget setting is stored as a
 * TrainDetectionEnabledState name and read back through fromValue. Each value has both a one-off
 * getter and a Flow from the store.
 */
package nl.ns.android.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState

private const val TRAIN_DETECTION_SHOW_INTRODUCTION = "train_detection_show_introduction"
private const val TRAIN_DETECTION_WIDGET_ENABLED = "train_detection_widget_enabled"
private const val TRAIN_DETECTION_WIFI_PERMISSION = "train_detection_wifi_permission"

class TrainDetectionPreferencesImpl(private val preferences: KeyValueStore) : TrainDetectionPreferences {
    override val hasTrainDetectionWifiPermission: Boolean
        get() = preferences.getBoolean(TRAIN_DETECTION_WIFI_PERMISSION, false)

    override val hasTrainDetectionWifiPermissionFlow: Flow<Boolean>
        get() = preferences.flowOf(TRAIN_DETECTION_WIFI_PERMISSION, false)

    /**
     * Defaults to true, so the introduction counts as pending until
     * setTrainDetectionShowIntroduction(false) is called.
     */
    override val trainDetectionShowIntroductionFlow: Flow<Boolean>
        get() = preferences.flowOf(TRAIN_DETECTION_SHOW_INTRODUCTION, true)

    /**
     * A missing key is passed to fromValue as "NeverSet", so only a stored Enabled state yields
     * true; Disabled and never-set both give false.
     */
    override val isTrainDetectionWidgetEnabled: Boolean
        get() = TrainDetectionEnabledState.fromValue(preferences.getString(TRAIN_DETECTION_WIDGET_ENABLED, null) ?: "NeverSet") == TrainDetectionEnabledState.Enabled

    /**
     * Unlike the Boolean getter, this keeps the full state, so observers can tell never-set apart
     * from Disabled.
     */
    override val isTrainDetectionWidgetEnabledFlow: Flow<TrainDetectionEnabledState>
        get() = preferences.flowOf(TRAIN_DETECTION_WIDGET_ENABLED, null as String?)
            .map { TrainDetectionEnabledState.fromValue(it ?: "NeverSet") }

    override fun setTrainDetectionShowIntroduction(trainDetectionShowIntroduction: Boolean) {
        preferences.setBoolean(TRAIN_DETECTION_SHOW_INTRODUCTION, trainDetectionShowIntroduction)
    }

    /**
     * Only Enabled or Disabled can be written here, so once set, the key cannot return to the
     * never-set state through this method.
     */
    override fun setTrainDetectionWidgetEnabled(trainDetectionWidgetEnabled: Boolean) {
        preferences.setString(
            TRAIN_DETECTION_WIDGET_ENABLED,
            (if (trainDetectionWidgetEnabled) TrainDetectionEnabledState.Enabled else TrainDetectionEnabledState.Disabled).name
        )
    }

    override fun setTrainDetectionWifiPermission(wifiPermission: Boolean) {
        preferences.setBoolean(TRAIN_DETECTION_WIFI_PERMISSION, wifiPermission)
    }
}
