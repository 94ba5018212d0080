/*
 * Test exception fixture that carries the failed-booking message from the confirm-booking
 * fixtures.
 */
package nl.ns.lib.taxi.model

import nl.ns.feature.taxi.domain.model.TaxiException

val TEST_TAXI_EXCEPTION = TaxiException(message = TEST_FAILED_CONFIRM_BOOKING_MESSAGE)
