/*
 * Serializable Screen for a booking overview that bundles personal information, trip details and
 * optional cancellation and driver notes.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

/**
 * The inline message, driver notes and cancel section default to null, but the button must always
 * be passed, even as null.
 */
data class BookingOverviewScreen(
    val title: String,
    val inlineMessage: InlineMessageState? = null,
    val button: Button?,
    val isBookingConfirmed: Boolean,
    val checkForFeedback: Boolean,
    val bookingContext: String,
    val personalInformation: PersonalInformation,
    val tripDetails: TripDetails,
    val notesForDrivers: NotesForDrivers? = null,
    val cancelBooking: CancelBooking? = null,
) : Screen, Serializable
