/*
 * Composes the regular departure row sample, platform "1" at Rotterdam, inside ProvideClock.
 */
package nl.ns.feature.planner.trip.rows.departure

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@Suppress("ktlint:standard:property-naming")
internal val TripRowDepartureClockLambda =
    @Composable
    {
        ProvideClock {
            TripRowDepartureSampleLambda.invoke()
        }
    }
