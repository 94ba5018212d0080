/*
 * Converts a trip leg's stops into a Journey. legStopsToJourney drops passing stops, turns each
 * remaining Stop into a JourneyStop through stopToJourneyStop, then marks the two ends. Each
 * JourneyStop gets a fresh Location plus optional arrival and departure records. Arrival and
 * departure records are built the same way from their own planned and actual fields, and both use
 * the delay helper.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import hirondelle.date4j.DateTime

import nl.ns.android.service.backendapis.reisinfo.domain.journey.DepartureArrival
import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStop
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStopStatus
import nl.ns.android.commonandroid.util.Strings

fun legStopsToJourney(leg: Leg): Journey {
    val journey = Journey()
    // Needs at least one non-passing stop: with none, first() throws NoSuchElementException.
    val filteredStops = leg.stops.filterNot(Stop::isPassing)
    journey.stops = filteredStops.map { stop -> stopToJourneyStop(stop) }.toList()
    // Runs after stopToJourneyStop has set every status to STOP, so it overrides that; with a
    // single stop, that stop ends as DESTINATION.
    journey.stops.first().status = JourneyStopStatus.ORIGIN
    journey.stops.last().status = JourneyStopStatus.DESTINATION
    journey.productNumbers.add(leg.product.number)
    return journey
}

/**
 * Counts seconds from planned to actual, positive when running late: planned 10:00:00 and actual
 * 10:02:00 give 120.
 */
private fun calculateDelayInSeconds(planned: DateTime, actual: DateTime): Long {
    return planned.numSecondsFrom(actual).toLong()
}

fun stopToJourneyStop(stop: Stop): JourneyStop {
    val journeyStop = JourneyStop()
    journeyStop.stop = getLocation(stop)
    createArrival(stop)?.let {
        journeyStop.addArrival(it)
    }
    createDeparture(stop)?.let {
        journeyStop.addDeparture(it)
    }
    journeyStop.status = JourneyStopStatus.STOP
    return journeyStop
}

/**
 * Returns null unless the stop has a planned or actual departure time or a non-empty track; each
 * field that is present creates the record if needed and fills it.
 */
private fun createDeparture(stop: Stop): DepartureArrival? {
    var departureArrival: DepartureArrival? = null
    if (stop.plannedDepartureDateTime != null) {
        departureArrival = DepartureArrival()
        departureArrival.plannedTime = stop.plannedDepartureDateTime
    }
    if (stop.actualDepartureDateTime != null) {
        if (departureArrival == null) {
            departureArrival = DepartureArrival()
        }
        departureArrival.actualTime = stop.actualDepartureDateTime
    }
    // The delay is set only when both times exist; otherwise it keeps DepartureArrival's default.
    if (stop.plannedDepartureDateTime != null && stop.actualDepartureDateTime != null) {
        if (departureArrival == null) {
            departureArrival = DepartureArrival()
        }
        departureArrival.delayInSeconds =
            calculateDelayInSeconds(stop.plannedDepartureDateTime, stop.actualDepartureDateTime)
    }
    // Null and empty tracks are both treated as absent.
    if (!Strings.isNullOrEmpty(stop.plannedDepartureTrack)) {
        if (departureArrival == null) {
            departureArrival = DepartureArrival()
        }
        departureArrival.plannedTrack = stop.plannedDepartureTrack
    }
    if (!Strings.isNullOrEmpty(stop.actualDepartureTrack)) {
        if (departureArrival == null) {
            departureArrival = DepartureArrival()
        }
        departureArrival.actualTrack = stop.actualDepartureTrack
    }
    // Cancelled is copied only when a record exists, so a stop with no departure data gives null
    // rather than a record holding only the cancelled flag.
    departureArrival?.cancelled = stop.cancelled
    return departureArrival
}

/**
 * Mirrors createDeparture field for field, using the arrival times and tracks.
 */
private fun createArrival(stop: Stop): DepartureArrival? {
    var arrival: DepartureArrival? = null
    if (stop.plannedArrivalDateTime != null) {
        arrival = DepartureArrival()
        arrival.plannedTime = stop.plannedArrivalDateTime
    }
    if (stop.actualArrivalDateTime != null) {
        if (arrival == null) {
            arrival = DepartureArrival()
        }
        arrival.actualTime = stop.actualArrivalDateTime
    }
    if (stop.plannedArrivalDateTime != null && stop.actualArrivalDateTime != null) {
        if (arrival == null) {
            arrival = DepartureArrival()
        }
        arrival.delayInSeconds =
            calculateDelayInSeconds(stop.plannedArrivalDateTime, stop.actualArrivalDateTime)
    }
    if (!Strings.isNullOrEmpty(stop.plannedArrivalTrack)) {
        if (arrival == null) {
            arrival = DepartureArrival()
        }
        arrival.plannedTrack = stop.plannedArrivalTrack
    }
    if (!Strings.isNullOrEmpty(stop.actualArrivalTrack)) {
        if (arrival == null) {
            arrival = DepartureArrival()
        }
        arrival.actualTrack = stop.actualArrivalTrack
    }
    arrival?.cancelled = stop.cancelled
    return arrival
}

/**
 * Copies the stop's name, codes, coordinates, products and weight into a fresh Location for the
 * JourneyStop.
 */
private fun getLocation(stop: Stop): Location {
    val location = Location()
    location.lat = stop.lat
    location.lng = stop.lng
    location.uicCode = stop.uicCode
    location.city = stop.city
    location.countryCode = stop.countryCode
    location.products = stop.products
    location.weight = stop.weight
    location.name = stop.name
    return location
}
