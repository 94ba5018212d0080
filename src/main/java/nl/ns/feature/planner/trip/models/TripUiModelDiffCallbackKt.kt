/*
 * Compares two trips for list diffing, going down from the trip to its legs, their products and
 * note groups, and each leg's origin and destination. Stop date-times count as equal when they
 * have the same offset and match to the minute. Lists must have the same size and equal elements
 * in the same order, so reordered legs or notes count as different. Nullable products and
 * date-times match when both are null and differ when only one is. The JVM name keeps the
 * generated class name fixed for callers.
 */
@file:JvmName("TripUiModelDiffCallbackKt")

package nl.ns.feature.planner.trip.models

import java.time.ZonedDateTime

import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

/**
 * Because && binds tighter than ||, this reads as "same reference, or both non-null and equal to
 * the minute". Both null returns true through ===. For example, 10:15:59 and 10:15:03 match, but
 * 10:15:59 and 10:16:00 don't.
 */
private fun areDateTimesSameMinute(a: ZonedDateTime?, b: ZonedDateTime?): Boolean {
    return a === b || (a != null && b != null) &&
            a.withSecond(0).withNano(0)
                .isEqual(b.withSecond(0).withNano(0))
}

/**
 * Used by TripUiModelDiffCallback. Legs are compared last, so a mismatch in a cheap scalar field
 * short-circuits before the per-leg walk.
 */
internal fun tripsEqual(oldTrip: Trip, newTrip: Trip): Boolean {
    return oldTrip.ctxRecon == newTrip.ctxRecon &&
            oldTrip.plannedDurationInMinutes == newTrip.plannedDurationInMinutes &&
            oldTrip.actualDurationInMinutes == newTrip.actualDurationInMinutes &&
            oldTrip.transfers == newTrip.transfers &&
            oldTrip.status == newTrip.status &&
            oldTrip.crowdForecast == newTrip.crowdForecast &&
            oldTrip.punctuality == newTrip.punctuality &&
            oldTrip.fares == newTrip.fares &&
            oldTrip.productFare == newTrip.productFare &&
            oldTrip.fareOptions == newTrip.fareOptions &&
            oldTrip.type == newTrip.type &&
            oldTrip.routeId == newTrip.routeId &&
            oldTrip.eco == newTrip.eco &&
            oldTrip.primaryMessage == newTrip.primaryMessage &&
            legListsEqual(oldTrip.legs, newTrip.legs)
}

private fun legListsEqual(list1: List<Leg>, list2: List<Leg>): Boolean {
    // The size check keeps list2[idx] in range in the loop below.
    if (list1.size != list2.size)
        return false
    return list1.withIndex().all { (idx, leg1) ->
        legsEqual(leg1, list2[idx])
    }
}

/**
 * Product, notes and both endpoints use the custom comparisons. The other fields use plain
 * equality.
 */
private fun legsEqual(leg1: Leg, leg2: Leg): Boolean {
    return leg1.idx == leg2.idx &&
            leg1.name == leg2.name &&
            leg1.travelType == leg2.travelType &&
            leg1.direction == leg2.direction &&
            leg1.cancelled == leg2.cancelled &&
            leg1.changePossible == leg2.changePossible &&
            leg1.alternativeTransport == leg2.alternativeTransport &&
            leg1.journeyDetailRef == leg2.journeyDetailRef &&
            productsEqual(leg1.product, leg2.product) &&
            leg1.sharedModality == leg2.sharedModality &&
            notesEqual(leg1.notes, leg2.notes) &&
            leg1.messages == leg2.messages &&
            leg1.coordinates == leg2.coordinates &&
            leg1.crowdedness == leg2.crowdedness &&
            leg1.punctuality == leg2.punctuality &&
            leg1.crossPlatformTransfer == leg2.crossPlatformTransfer &&
            leg1.reachable == leg2.reachable &&
            leg1.style == leg2.style &&
            originDestinationsEqual(leg1.origin, leg2.origin) &&
            originDestinationsEqual(leg1.destination, leg2.destination)
}

private fun productsEqual(product1: Product?, product2: Product?): Boolean {
    // This has the same precedence as the date-time check. If only one product is null, the result
    // is false.
    return product1 === product2 || (product1 != null && product2 != null) &&
            product1.number == product2.number &&
            product1.categoryCode == product2.categoryCode &&
            product1.shortCategoryName == product2.shortCategoryName &&
            product1.longCategoryName == product2.longCategoryName &&
            product1.operatorCode == product2.operatorCode &&
            product1.operatorName == product2.operatorName &&
            product1.displayName == product2.displayName &&
            product1.type == product2.type &&
            noteGroupsEqual(product1.notes, product2.notes)
}

private fun originDestinationsEqual(
    originDestination1: TripOriginDestination,
    originDestination2: TripOriginDestination
): Boolean {
    // The offsets are compared separately because isEqual compares instants only. 12:00+01:00 and
    // 11:00Z are the same instant, but they would show different clock times.
    return originDestination1.name == originDestination2.name &&
            originDestination1.city == originDestination2.city &&
            originDestination1.type == originDestination2.type &&
            originDestination1.plannedDateTime?.offset == originDestination2.plannedDateTime?.offset &&
            areDateTimesSameMinute(
                originDestination1.plannedDateTime,
                originDestination2.plannedDateTime
            ) &&
            originDestination1.actualDateTime?.offset == originDestination2.actualDateTime?.offset &&
            areDateTimesSameMinute(
                originDestination1.actualDateTime,
                originDestination2.actualDateTime
            ) &&
            originDestination1.plannedTrack == originDestination2.plannedTrack &&
            originDestination1.actualTrack == originDestination2.actualTrack &&
            originDestination1.exitSide == originDestination2.exitSide &&
            originDestination1.checkinStatus == originDestination2.checkinStatus &&
            originDestination1.travelAssistanceBookingInfo == originDestination2.travelAssistanceBookingInfo &&
            originDestination1.notes == originDestination2.notes
}

private fun noteGroupsEqual(
    noteGroups1: List<List<Note>>,
    noteGroups2: List<List<Note>>
): Boolean {
    // The size check keeps noteGroups2[idx] in range. Each inner group is then compared in order
    // by notesEqual.
    if (noteGroups1.size != noteGroups2.size)
        return false
    return noteGroups1.withIndex().all { (idx, noteGroup1) ->
        notesEqual(noteGroup1, noteGroups2[idx])
    }
}

/**
 * notes2 may hold nulls. Because notes1 has none, a null entry in notes2 never matches.
 */
private fun notesEqual(notes1: List<Note>, notes2: List<Note?>): Boolean {
    if (notes1.size != notes2.size)
        return false
    return notes1.withIndex().all { (idx, note1) ->
        note1 == notes2[idx]
    }
}
