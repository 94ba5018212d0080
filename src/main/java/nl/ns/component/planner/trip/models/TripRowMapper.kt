/*
 * Turns a Trip into the flat list of rows a trip view renders. toTripRows pads the legs with null
 * at both ends and wraps each three-wide window in a LegWindow, so each leg is handled next to its
 * neighbours. rowsForWindow then orders that leg's row types and gives every row its index and the
 * leg's total row count for progress calculations.
 */
@file:JvmName("TripRowMapper")

package nl.ns.component.planner.trip.models

import nl.ns.component.planner.trip.models.TripRowType.Arrival
import nl.ns.component.planner.trip.models.TripRowType.Departure
import nl.ns.component.planner.trip.models.TripRowType.GenericMessage
import nl.ns.component.planner.trip.models.TripRowType.LegMessage
import nl.ns.component.planner.trip.models.TripRowType.LegMoreInfo
import nl.ns.component.planner.trip.models.TripRowType.ProductInfo
import nl.ns.component.planner.trip.models.TripRowType.SharedModality
import nl.ns.component.planner.trip.models.TripRowType.TransferStep
import nl.ns.core.travelplanner.domain.model.Category
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Keeps info-text notes that are not overcheck instructions and whose value is not empty. The
 * second filter ensures that the !! always finds a value.
 */
private fun genericMessages(leg: Leg) =
    leg.notes
        .filter { it.isInfoText() && it.category != Category.OVERCHECK_INSTRUCTION }
        .filter { !it.value.isNullOrEmpty() }
        .map { GenericMessage(it.value!!, it.nesProperties) }

private fun modalityType(leg: Leg): TripRowType =
    if (leg.sharedModality != null) SharedModality else ProductInfo

private fun legMessages(leg: Leg) = leg.messages.map(::LegMessage)

/**
 * A more-info row appears only when showMore is set and the leg has punctuality or a known
 * crowdedness forecast. Otherwise null is returned and nothing is added.
 */
private fun moreInfoType(leg: Leg, showMore: Boolean): TripRowType? =
    if (showMore && (leg.punctuality != null || leg.crowdedness != CrowdednessForecast.UNKNOWN)) LegMoreInfo else null

private fun rowsForWindow(window: LegWindow, showMore: Boolean): List<TripRow> {
    val leg = window.currentLeg

    val isWalkingLeg = leg.product?.isWalking == true
    val types = buildList<TripRowType> {
        addAll(leg.preSteps.map(::TransferStep))
        // Walking legs only show a departure line when the journey starts here.
        if (window.previousLeg == null || !isWalkingLeg) add(if (isWalkingLeg) TripRowType.SingleNode.Departure else Departure)
        add(modalityType(leg))
        addAll(legMessages(leg))
        moreInfoType(leg, showMore)?.let(::add)
        addAll(genericMessages(leg))
        // Walking legs only show an arrival line when the journey ends here.
        if (window.nextLeg == null || !isWalkingLeg) add(if (isWalkingLeg) TripRowType.SingleNode.Arrival else Arrival)
        addAll(leg.postSteps.map(::TransferStep))
    }

    // row index and total row count are used for progress calculations
    return types.mapIndexed { index, type ->
        TripRow(
            type = type,
            leg = leg,
            previousLeg = window.previousLeg,
            nextLeg = window.nextLeg,
            rowIndex = index,
            amountOfRows = types.size
        )
    }
}

/**
 * For example, legs [A, B] become [null, A, B, null], which gives the windows [null, A, B] and [A,
 * B, null]. An empty legs list yields [null, null], which is too short for any window, so no rows
 * are produced.
 */
fun Trip.toTripRows(showMore: Boolean): List<TripRow> =
    listOf(
        listOf(null),
        legs,
        listOf(null)
    )
        .flatten()
        .windowed(size = 3, step = 1, partialWindows = false) { window ->
            LegWindow(window)
        }
        .flatMap { window -> rowsForWindow(window, showMore) }
