package nl.ns.feature.planner.trip.rows.departure

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

/**
 * Sample row content for the departure row: a regular leg whose origin has a fixed departure time,
 * platform "1" and location "Rotterdam".
 */
@Suppress("ktlint:standard:property-naming")
internal val TripRowDepartureSampleLambda =
    @Composable
    {
        // Each field is overridden through copy on the shared test objects, so anything not set
        // here keeps the value of those shared fixtures.
        TripRowDeparture(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
                        departureTime = TEST_DEPARTURE_TIME,
                        platform = "1",
                        nameOfLocation = "Rotterdam"
                    )
                )
            ),
            showTime = true
        )
    }
