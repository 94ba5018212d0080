/*
 * Composes the travel-assistance departure row sample inside ProvideClock, so the row renders
 * within that wrapper's scope.
 */
package nl.ns.feature.planner.trip.rows.departure

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@Suppress("ktlint:standard:property-naming")
internal val TripRowDepartureAssistanceClockLambda =
    @Composable
    {
        ProvideClock {
            TripRowDepartureAssistanceLambda.invoke()
        }
    }
