/*
 * Provides four inline message contents for the taxi booking screens: two errors, one success and
 * one informative.
 */
package nl.ns.lib.taxi.model

import nl.ns.feature.taxi.domain.model.InlineMessageState

/**
 * Validation error with a null actionLabel; each of the other three messages has a label.
 */
val TEST_BOOKING_INPUT_VALIDATION_ERROR_MESSAGE = InlineMessageState.Content(
    type = InlineMessageState.Content.Type.ERROR,
    header = "We don't know that train station",
    text = "Try some different location, maybe that works",
    actionLabel = null,
)
/**
 * Success message that the confirmed booking overview screen uses as its inline message.
 */
val TEST_BOOKING_CONFIRMED_MESSAGE = InlineMessageState.Content(
    type = InlineMessageState.Content.Type.SUCCESS,
    header = "You did it!",
    text = "Now you can view your bookings on some other screen",
    actionLabel = "Go to your bookings",
)
val TEST_BOOKING_FAILED_ERROR_MESSAGE = InlineMessageState.Content(
    type = InlineMessageState.Content.Type.ERROR,
    header = "Something went wrong",
    text = "Now you better retry it, maybe that works",
    actionLabel = "Retry",
)
/**
 * Informative message that the cancelled booking overview screen uses as its inline message.
 */
val TEST_BOOKING_INFORMATIVE_MESSAGE = InlineMessageState.Content(
    type = InlineMessageState.Content.Type.INFORMATIVE,
    header = "Your booking has been cancelled",
    text = "We successfully cancelled this taxi booking",
    actionLabel = "Back to my bookings",
)
