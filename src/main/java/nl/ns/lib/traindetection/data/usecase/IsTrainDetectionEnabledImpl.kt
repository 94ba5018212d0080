/*
 * Exposes whether the train detection widget is enabled as a flow of TrainDetectionEnabledState,
 * returning the preference flow as is; the start check above reads this same flow once.
 */
package nl.ns.lib.traindetection.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionEnabled
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState

/**
 * [IsTrainDetectionEnabled] Use Case implementation.
 */
internal class IsTrainDetectionEnabledImpl(
    val trainDetectionPreferences: TrainDetectionPreferences
) : IsTrainDetectionEnabled {
    override fun invoke(): Flow<TrainDetectionEnabledState> =
        trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow
}
