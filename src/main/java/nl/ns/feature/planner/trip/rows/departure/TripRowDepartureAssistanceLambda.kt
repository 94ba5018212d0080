/*
 * Builds a departure row sample whose origin has platform "11" and one travel-assistance note,
 * with the time shown.
 */
package nl.ns.feature.planner.trip.rows.departure

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Suppress("ktlint:standard:property-naming")
internal val TripRowDepartureAssistanceLambda =
    @Composable
    {
        // Only platform and notes are replaced by copy, so the origin keeps its departure time and
        // location from TEST_TRAIN_TRIP_ORIGIN_DESTINATION.
        TripRowDeparture(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
                        platform = "11",
                        notes = listOf(TEST_NOTE_TRAVEL_ASSISTANCE.copy(text = "Embark with NS Travel Assistance"))
                    )
                )
            ),
            showTime = true,
        )
    }
