/*
 * Decides whether train detection may start. The feature flag and the location permission must
 * both hold, and the stored widget state must be Enabled.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.first
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences

internal class CanTrainDetectionStartImpl(
    val isTrainDetectionFeatureFlagEnabled: () -> Boolean,
    val hasLocationPermission: () -> Boolean,
    val trainDetectionPreferences: TrainDetectionPreferences
) : CanTrainDetectionStart {

    override suspend fun invoke(): Boolean {
        if (!isTrainDetectionFeatureFlagEnabled.invoke() || !hasLocationPermission.invoke()) {
            return false
        }
        // Only the first emitted value counts, so the call suspends until the preferences flow
        // emits once.
        return trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow.first() == TrainDetectionEnabledState.Enabled
    }
}
