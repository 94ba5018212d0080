/*
 * Builds the booking-details request from a domain booking's id and date.
 */
package nl.ns.plugin.taxi.booking.data.api.mapper

import nl.ns.plugin.taxi.booking.data.api.request.GetBookingRequest
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking

internal fun TaxiBooking.mapToBookingRequest() = GetBookingRequest(id, date)
