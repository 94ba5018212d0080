/*
 * Reports the train detection enabled state as a flow, gated by the feature flag.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences

internal class IsTrainDetectionEnabledImpl(
    val trainDetectionPreferences: TrainDetectionPreferences,
    val isTrainDetectionFeatureFlagEnabled: () -> Boolean
) : IsTrainDetectionEnabled {

    /**
     * The flag is read once per invoke, not once per emission. When the flag is off, the flow
     * emits Disabled a single time and then completes.
     */
    override fun invoke(): Flow<TrainDetectionEnabledState> = if (isTrainDetectionFeatureFlagEnabled.invoke()) {
        trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow
    } else {
        flowOf(TrainDetectionEnabledState.Disabled)
    }
}
