package nl.ns.feature.planner.trip.summary

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

/**
 * A preview for a trip with a message.
 */
internal val TripWithMessagePreviewLambda: @Composable () -> Unit =
    {
        DisruptionIndicator(
            trip =
                TEST_TRIP.copy(
                    legs = listOf(element = TEST_LEG.copy(messages = listOf(element = TEST_MESSAGE))),
                ),
        )
    }
