/*
 * Turns a trip into a flat list of display rows, grouped per leg, and works out how far the
 * current time has moved through each row. toTripRows pads the leg list with null at both ends and
 * slides a window of three over it, so each leg is handled once and knows its previous and next
 * leg. rowsForWindow picks the row types for that leg and numbers them. A row's progress splits
 * the leg's departure-to-arrival span evenly across the leg's rows, so the rows of one leg fill
 * one after another.
 */
package nl.ns.feature.planner.trip.models

import android.util.Range
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.clock
import nl.ns.component.planner.trip.models.LegWindow
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.toInstantOrEpoch
import nl.ns.core.travelplanner.domain.model.Category
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme

data class TripRow(
    val type: TripRowType,
    val leg: Leg,
    val nextLeg: Leg?,
    /**
     * Row index for [leg]
     */
    val rowIndex: Int = 0,
    /**
     * The number of rows for [leg]
     *
     * Used in conjunction with [rowIndex] to determine progress within a leg
     */
    val amountOfRows: Int = 1,
) {
    val disabled = leg.hasOverrideColor

    // Falls back to the theme's info color when the leg has no override color
    @Composable
    fun lineColor(): Color = overrideColor(leg = leg).let {
        if (it == Color.Unspecified) NesTheme.colors.textInfo else it
    }

    @Composable
    fun progress(): Float {
        // Takes the current instant from clock() instead of Instant.now(), then uses the
        // time-based overload.
        val now = clock().instant()

        return progress(now)
    }

    /**
     * Example: a leg from 10:00 to 10:40 with amountOfRows 4 and rowIndex 1 covers 10:10 to 10:20.
     * At 10:15 it returns 0.5, before 10:10 it returns 0 and after 10:20 it returns 1.
     */
    fun progress(now: Instant = Instant.now()): Float {
        val departureTime = leg.origin.dateTime.toInstantOrEpoch()
        val arrivalTime = leg.destination.dateTime.toInstantOrEpoch()
        // amountOfRows must be positive, because Duration.dividedBy throws on zero.
        val duration = Duration.between(departureTime, arrivalTime).dividedBy(amountOfRows.toLong())

        val part1 = duration.multipliedBy(rowIndex.toLong())
        val timePartStart = departureTime.plus(part1)

        val part2 = duration.multipliedBy(rowIndex + 1L)
        val timePartEnd = departureTime.plus(part2)

        // An arrival earlier than departure gives a negative slice. Range would reject a lower
        // bound above its upper bound, so that case returns 0.
        return if (timePartStart > timePartEnd) {
            0f
        } else {
            Range(timePartStart, timePartEnd).progressWithin(now)
        }
    }

    private fun Range<Instant>.progressWithin(on: Instant): Float {
        val lowerMillis = lower.toEpochMilli()
        val upperMillis = upper.toEpochMilli()
        val totalLength = (upperMillis - lowerMillis).toFloat()

        return ((on.toEpochMilli() - lowerMillis) / totalLength)
            .coerceIn(0.0f, 1.0f)
    }
}

private fun windowOf(window: List<Leg?>) = LegWindow(window)

fun Trip.toTripRows(showMore: Boolean): List<TripRow> {
    // Legs [A, B] become [null, A, B, null], which gives the windows (null, A, B) and (A, B,
    // null).
    return (listOf<Leg?>(null) + legs + listOf(null))
        .windowed(3, 1) { windowOf(it) }
        .flatMap { rowsForWindow(it, showMore) }
}

private fun rowsForWindow(window: LegWindow, showMore: Boolean): List<TripRow> {
    val departureRow = window.previousLeg == null
    val arrivalRow = window.nextLeg == null

    // Only the first leg gets a Departure row and only the last leg gets an Arrival row. Otherwise
    // a leg starts with a hidden Transfer and ends with a visible one, so each transfer between
    // legs shows once.
    val types = buildList {
        when (departureRow) {
            true -> add(TripRowType.Departure)
            false -> add(TripRowType.Transfer(isVisible = false))
        }
        add(window.currentLeg.modalityRowType())

        window.currentLeg.legMessages().forEach(::add)
        window.currentLeg.moreInfoRowType(showMore)?.let(::add)
        window.currentLeg.genericMessages().forEach(::add)
        when (arrivalRow) {
            true -> add(TripRowType.Arrival)
            false -> add(TripRowType.Transfer(isVisible = true))
        }
    }

    // Every row of a leg shares the same amountOfRows, so their progress slices line up end to
    // end.
    return types.mapIndexed { index, type ->
        TripRow(
            type = type,
            leg = window.currentLeg,
            nextLeg = window.nextLeg,
            rowIndex = index,
            amountOfRows = types.size,
        )
    }
}

private fun Leg.genericMessages() = notes
    .filter { it.isInfoText() && it.category != Category.OVERCHECK_INSTRUCTION && !it.value.isNullOrEmpty() }
    .map { TripRowType.GenericMessage(message = it.value!!, style = it.nesProperties) }

private fun Leg.modalityRowType() =
    if (sharedModality != null) TripRowType.SharedModality
    else TripRowType.ProductInfo

private fun Leg.legMessages() = this.messages.map {
    TripRowType.LegMessage(it)
}

private fun Leg.moreInfoRowType(showMore: Boolean): TripRowType? {
    return when {
        !showMore -> null

        // The row is left out when there is neither punctuality data nor a known crowdedness
        // forecast.
        punctuality == null
                && crowdedness == CrowdednessForecast.UNKNOWN -> null

        else -> TripRowType.LegMoreInfo
    }
}

val TEST_TRIP_ROW: TripRow
    get() = TripRow(type = TripRowType.Arrival, leg = TEST_LEG, nextLeg = null)
