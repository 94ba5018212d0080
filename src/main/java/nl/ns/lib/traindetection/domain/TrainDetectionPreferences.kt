/*
 * Stores three train detection settings: widget enabled, wifi permission and whether to show the
 * introduction. Each can be observed as a flow and changed through a setter, and only the first
 * two also expose a current value.
 */
package nl.ns.lib.traindetection.domain

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState

interface TrainDetectionPreferences {
    /**
     * Emits TrainDetectionEnabledState rather than the plain Boolean that the getter below
     * returns.
     */
    val isTrainDetectionWidgetEnabledFlow: Flow<TrainDetectionEnabledState>
    val isTrainDetectionWidgetEnabled: Boolean
    fun setTrainDetectionWidgetEnabled(trainDetectionWidgetEnabled: Boolean)
    val hasTrainDetectionWifiPermissionFlow: Flow<Boolean>
    val hasTrainDetectionWifiPermission: Boolean
    fun setTrainDetectionWifiPermission(wifiPermission: Boolean)
    val trainDetectionShowIntroductionFlow: Flow<Boolean>
    fun setTrainDetectionShowIntroduction(trainDetectionShowIntroduction: Boolean)
}
