/*
 * Holds the decoded JSON payload for the taxi booking overview screen, as a ScreenResponse built
 * from nested response types.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fields that default to null may be absent from the JSON; the JSON keys context and
 * notesForDriver fill bookingContext and notesForDrivers.
 */
@Serializable
internal data class TaxiBookingOverviewScreenResponse(
    val title: String,
    val inlineMessage: InlineMessageResponse? = null,
    val button: ButtonResponse? = null,
    val isBookingConfirmed: Boolean,
    val checkForFeedback: Boolean,
    @SerialName("context") val bookingContext: String,
    val personalInformation: PersonalInformationResponse,
    val tripDetails: TripDetailsResponse,
    @SerialName("notesForDriver") val notesForDrivers: NotesForDriverResponse? = null,
    val cancelBooking: CancelBookingResponse? = null,
) : ScreenResponse
