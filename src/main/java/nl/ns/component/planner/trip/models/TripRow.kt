package nl.ns.component.planner.trip.models

import android.util.Range
import androidx.compose.runtime.Composable
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.clock
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.toInstantOrEpoch
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TEST_LEG

private val transferWindow: Duration = Duration.ofMinutes(5)

data class TripRow(
    val type: TripRowType,
    val leg: Leg,
    val previousLeg: Leg?,
    val nextLeg: Leg?,
    val rowIndex: Int = 0,
    val amountOfRows: Int = 1,
) {
    val disabled = leg.hasOverrideColor

    @Composable
    fun lineColor() = overrideColor(leg = leg)

    /**
     * Progress at the time of the composition's clock.
     */
    @Composable
    fun progress() = progress(now = clock().instant())

    /**
     * Calculates how far [now] is through this row, from 0 to 1.
     *
     * The travel time of the leg, from [Leg.origin] to [Leg.destination], is divided evenly over the rows
     * between its pre and post steps. Pre step rows share the time between the previous leg's arrival and
     * this leg's departure, post step rows the time between this leg's arrival and the next leg's departure.
     * Without a neighbouring leg, [transferWindow] is used instead.
     */
    fun progress(now: Instant = Instant.now()): Float {
        val departure = leg.origin.dateTime.toInstantOrEpoch()
        val arrival = leg.destination.dateTime.toInstantOrEpoch()

        return when {
            leg.preSteps.isNotEmpty() && now < departure -> {
                val previousLegArrival = previousLeg?.destination?.dateTime?.toInstant()
                    ?: (departure - transferWindow)

                if (now <= previousLegArrival) {
                    0f
                } else {
                    val preProgressIncludesPostSteps = previousLeg?.postSteps?.size ?: 0

                    progressWithinRow(
                        departure = previousLegArrival,
                        arrival = departure,
                        index = (preProgressIncludesPostSteps + rowIndex).toLong(),
                        totalRows = (preProgressIncludesPostSteps + leg.preSteps.size).toLong(),
                        now = now,
                    )
                }
            }

            leg.postSteps.isNotEmpty() && now > arrival -> {
                val nextLegDeparture = nextLeg?.origin?.dateTime?.toInstant()
                    ?: (arrival + transferWindow)

                if (now >= nextLegDeparture) {
                    1f
                } else {
                    val postProgressIncludesPreSteps = nextLeg?.preSteps?.size ?: 0

                    progressWithinRow(
                        departure = arrival,
                        arrival = nextLegDeparture,
                        // post steps are the last rows, so this is the row's position among the post steps
                        index = (rowIndex - amountOfRows + leg.postSteps.size).toLong(),
                        totalRows = (leg.postSteps.size + postProgressIncludesPreSteps).toLong(),
                        now = now,
                    )
                }
            }

            else -> progressWithinRow(
                departure = departure,
                arrival = arrival,
                index = (rowIndex - leg.preSteps.size).toLong(),
                totalRows = (amountOfRows - leg.preSteps.size - leg.postSteps.size).toLong(),
                now = now,
            )
        }
    }

    private fun progressWithinRow(
        departure: Instant,
        arrival: Instant,
        index: Long,
        totalRows: Long,
        now: Instant,
    ): Float {
        val rowDuration = Duration.between(departure, arrival).dividedBy(totalRows.coerceAtLeast(1L))
        val rowDeparture = departure.plus(rowDuration.multipliedBy(index))
        val rowArrival = departure.plus(rowDuration.multipliedBy(index + 1L))

        if (rowDeparture > rowArrival) {
            return 0f
        }

        return Range(rowDeparture, rowArrival).fractionAt(now)
    }

    private fun Range<Instant>.fractionAt(now: Instant): Float {
        val span = (upper.toEpochMilli() - lower.toEpochMilli()).toFloat()
        return ((now.toEpochMilli() - lower.toEpochMilli()) / span).coerceIn(0f, 1f)
    }
}

val TEST_TRIP_ROW: TripRow
    get() = TripRow(type = TripRowType.Arrival, leg = TEST_LEG, previousLeg = null, nextLeg = null)
