/*
 * Holds one departure time, which navigateToJourneyInfo reads to build and choose the journey
 * destination.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import nl.ns.lib.departures.domain.train.DepartureTime

internal class DepartureTimeSelectedEvent(val departureTime: DepartureTime)
