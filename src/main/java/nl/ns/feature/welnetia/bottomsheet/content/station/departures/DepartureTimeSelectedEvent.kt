/*
 * Wraps the selected DepartureTime that navigateToJourneyInfo reads to pick a destination.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import nl.ns.lib.departures.domain.train.DepartureTime

class DepartureTimeSelectedEvent(val departureTime: DepartureTime)
