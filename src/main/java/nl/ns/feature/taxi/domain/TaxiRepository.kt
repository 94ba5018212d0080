/*
 * Defines the domain contract for the three steps of booking a taxi, each tied to a card number.
 * Every result is wrapped in a Result, so callers handle failure through the return value.
 */
package nl.ns.feature.taxi.domain

import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.Message
import nl.ns.feature.taxi.domain.model.Screen
import nl.ns.feature.taxi.domain.model.TaxiBookingUserInput

interface TaxiRepository {
    suspend fun initBookingFlow(ovChipCardNumber: String): Result<Screen>

    /**
     * Unlike initBookingFlow's general Screen, a successful start always gives a
     * BookingOverviewScreen.
     */
    suspend fun startBooking(
        ovChipCardNumber: String,
        userInput: TaxiBookingUserInput
    ): Result<BookingOverviewScreen>

    suspend fun confirmBooking(
        ovChipCardNumber: String,
        confirmBookingContext: String
    ): Result<Message>
}
