/*
 * Maps a start-booking response to booking overview screen data.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.StartBookingResponse
import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.TaxiBookingOverviewData

internal fun StartBookingResponse.toTaxiBookingOverviewData() = TaxiBookingOverviewData(
    overviewScreen = (screenResponse.toScreen() as BookingOverviewScreen),
    bookingContext = confirmBookingContext,
)
