/*
 * Event that carries one DepartureTime marked as selected.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import nl.ns.android.service.backendapis.reisinfo.domain.departures.DepartureTime

class VertrekTijdSelectedEvent(val departureTime: DepartureTime)
