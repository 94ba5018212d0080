/*
 * Maps the booking-flow start response to configure-booking screen data plus its start context.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.InitTaxiBookingFlowResponse
import nl.ns.feature.taxi.domain.model.ConfigureBookingData
import nl.ns.feature.taxi.domain.model.ConfigureBookingScreen

internal fun InitTaxiBookingFlowResponse.toConfigureBookingData() = ConfigureBookingData(
    configureBookingScreen = (screenResponse.toScreen() as ConfigureBookingScreen),
    startBookingContext = startBookingContext
)
