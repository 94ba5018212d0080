/*
 * Fixed success and failure messages for taxi booking tests. The failure message is reused by the
 * test taxi exception fixture, so changing its text changes both fixtures.
 */
package nl.ns.lib.taxi.model

import nl.ns.feature.taxi.domain.model.Message

val TEST_CONFIRM_BOOKING_MESSAGE = Message(
    title = "Your taxi ride is booked!",
    description = "Find your booking in the app",
    confirmationButtonTitle = "Check your bookings"
)
val TEST_FAILED_CONFIRM_BOOKING_MESSAGE = Message(
    title = "Something went wrong",
    description = "We failed to book your taxi ride. Try it again later",
    confirmationButtonTitle = "Try again"
)
