@file:JvmName("TripRowMapper")

package nl.ns.component.planner.trip.models.redesign

import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.core.travelplanner.domain.model.Category
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Returns [TripRowType.SingleNode.Arrival] for a walking leg without a next leg, null for any other walking leg,
 * otherwise [TripRowType.Arrival].
 */
private fun arrivalType(window: LegWindow): TripRowType? {
    // A null product is not treated as walking, so such a leg gets a regular Arrival.
    val isSingleNodeWalkingLeg = window.nextLeg == null && window.currentLeg.product?.isWalking == true

    // edge case for when there is only 1 node for a leg, denote the single node type instead of normal walking
    return when {
        isSingleNodeWalkingLeg -> TripRowType.SingleNode.Arrival
        // A walking leg followed by another leg shows no arrival row.
        window.currentLeg.product?.isWalking == true -> null
        else -> TripRowType.Arrival
    }
}

/**
 * Returns [TripRowType.SingleNode.Departure] for a walking leg without a previous leg, null for any other walking leg,
 * otherwise [TripRowType.Departure].
 */
private fun departureType(window: LegWindow): TripRowType? {
    // A null product is not treated as walking, so such a leg gets a regular Departure.
    val isSingleNodeWalkingLeg = window.previousLeg == null && window.currentLeg.product?.isWalking == true

    // edge case for when there is only 1 node for a leg, denote the single node type instead of normal walking
    return when {
        isSingleNodeWalkingLeg -> TripRowType.SingleNode.Departure
        window.currentLeg.product?.isWalking == true -> null
        else -> TripRowType.Departure
    }
}

private fun moreInfoType(leg: Leg, showMore: Boolean): TripRowType? = when {
    !showMore -> null
    // With no punctuality and UNKNOWN crowdedness there is nothing to show, so the row is dropped
    // even when showMore is true.
    leg.punctuality != null || leg.crowdedness != CrowdednessForecast.UNKNOWN -> TripRowType.LegMoreInfo
    else -> null
}

private fun modalityType(leg: Leg): TripRowType = when {
    leg.sharedModality != null -> TripRowType.SharedModality
    else -> TripRowType.ProductInfo
}

/**
 * Entries with a null or empty value are skipped, so orEmpty() below never produces an empty
 * message.
 */
private fun getNoteMessages(leg: Leg) = leg.notes.filter { it.isInfoText() && it.category != Category.OVERCHECK_INSTRUCTION && !it.value.isNullOrEmpty() }.map {
    TripRowType.GenericMessage(
        message = it.value.orEmpty(),
        style = it.nesProperties
    )
}

private fun getLegMessages(leg: Leg): List<TripRowType.LegMessage> = buildList {
    leg.messages.forEach { message ->
        add(TripRowType.LegMessage(message))
    }
}

/** Assembles all the rows for a leg into a list with correct [TripRow.index] 'ordering'. */
private fun buildRowsForLeg(window: LegWindow, showMore: Boolean): List<TripRow> = buildList {
    // order is important here, since this defines the order of the rows of a leg
    departureType(window)?.let { add(it) }
    add(modalityType(window.currentLeg))
    addAll(getLegMessages(window.currentLeg))
    moreInfoType(window.currentLeg, showMore)?.let { add(it) }
    addAll(getNoteMessages(window.currentLeg))
    arrivalType(window)?.let(::add)
}.let { rowTypes ->
    val size = rowTypes.size
    // The index counts within the leg and restarts at 0 for every leg. For example, rows of
    // Departure, ProductInfo and Arrival get indices 0, 1 and 2, each with size 3.
    rowTypes.mapIndexed { index, rowType ->
        TripRow(
            type = rowType,
            leg = window.currentLeg,
            previousLeg = window.previousLeg,
            nextLeg = window.nextLeg,
            rowIndex = index,
            amountOfRows = size
        )
    }
}

/**
 * Groups the rows into [ModalityData] cards: a [TripRowType.Departure] up to and including the next
 * [TripRowType.Arrival] forms one card, every other row gets a card of its own.
 */
internal fun List<TripRow>.toModalityCardData(): List<ModalityData> {
    val result = mutableListOf<ModalityData>()

    var i = 0
    while (i < this.size) {
        val current = this[i]

        // rows outside a departure/arrival group are always separate
        if (current.type != TripRowType.Departure) {
            result.add(ModalityData(listOf(current)))
            i++
        } else {
            // Start collecting rows until we see the one that has [TripRowType.Arrival]
            val collectedLegs = mutableListOf<TripRow>()
            // If no Arrival follows, every remaining row joins this card and the loop ends at the
            // end of the list.
            while (i < this.size) {
                val leg = this[i]
                collectedLegs.add(leg)
                i++
                if (leg.type == TripRowType.Arrival) {
                    break
                }
            }
            result.add(ModalityData(collectedLegs))

            // collect all the next stuff
            result.addAll(this.subList(i, this.size).toModalityCardData())
            // The recursion has already processed the rest of the list, so continuing the loop
            // would add those rows twice.
            break // stop after recursion
        }
    }

    return result
}

/**
 * Padding with null on both sides gives every leg one window. For example, legs [A, B] produce the
 * windows [null, A, B] and [A, B, null]. An empty legs list produces a single window [null, null],
 * and LegWindow throws on it.
 */
internal fun Trip.toTripRows(showMore: Boolean): List<TripRow> = (listOf(null) + legs + listOf(null)).windowed(3, 1) { toLegWindow(it) }
    .flatMap { buildRowsForLeg(it, showMore) }

/** Transforms a list with 3 values into a [LegWindow]. This method assumes that the list is as follows: `[previousLeg?, currentLeg, nextLeg?]` */
private fun toLegWindow(window: List<Leg?>): LegWindow = LegWindow(window)
