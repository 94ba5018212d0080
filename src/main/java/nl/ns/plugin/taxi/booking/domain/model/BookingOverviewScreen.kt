/*
 * Holds one booking's overview screen state; the inline message, notes and cancellation default to
 * null.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

/**
 * Java serialization of this screen succeeds only if every non-null nested value is serializable
 * too.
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
