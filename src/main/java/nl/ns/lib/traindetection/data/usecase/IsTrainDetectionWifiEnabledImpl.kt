/*
 * Exposes the stored flag for whether train detection has wifi permission, passing the preference
 * flow through unchanged; no live permission check is made here, only the stored value.
 */
package nl.ns.lib.traindetection.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled

/**
 * [IsTrainDetectionWifiEnabled] Use Case implementation.
 */
internal class IsTrainDetectionWifiEnabledImpl(
    val trainDetectionPreferences: TrainDetectionPreferences
) : IsTrainDetectionWifiEnabled {
    override fun invoke(): Flow<Boolean> =
        trainDetectionPreferences.hasTrainDetectionWifiPermissionFlow
}
