/*
 * Decides whether train detection may start: location permission must be granted and the stored
 * widget state must be Enabled.
 */
package nl.ns.lib.traindetection.data.usecase

import kotlinx.coroutines.flow.first
import nl.ns.component.permissions.location.HasLocationPermission
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.CanTrainDetectionStart
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState

/**
 * [CanTrainDetectionStart] Use Case implementation.
 */
internal class CanTrainDetectionStartImpl(
    private val hasLocationPermission: HasLocationPermission,
    private val trainDetectionPreferences: TrainDetectionPreferences
) : CanTrainDetectionStart {
    override suspend operator fun invoke(): Boolean {
        // Permission is checked first, so preferences are read only when it is granted; first()
        // takes just the flow's current value, giving a one-off answer rather than following later
        // changes.
        val hasPermission = hasLocationPermission.invoke()
        // If no permission then returns false directly.
        if (!hasPermission) return false
        else return trainDetectionPreferences.isTrainDetectionWidgetEnabledFlow.first() == TrainDetectionEnabledState.Enabled
    }
}
