/*
 * Exposes the stored train-detection Wi-Fi permission flag as a flow, taken directly from the
 * preferences.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences

internal class IsTrainDetectionWifiEnabledImpl(
    val trainDetectionPreferences: TrainDetectionPreferences
) : IsTrainDetectionWifiEnabled {

    override fun invoke(): Flow<Boolean> = trainDetectionPreferences.hasTrainDetectionWifiPermissionFlow
}
