/*
 * Holds the taxi booking screen setup decoded by kotlinx.serialization, with each screen section
 * as its own response object and the whole exposed as a ScreenResponse.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only inlineMessage has a default, so the JSON may omit it, while a missing field of any other
 * kind fails decoding; the JSON key "context" fills startBookingContext.
 */
@Serializable
data class ConfigureBookingScreenResponse(
    val title: String,
    val inlineMessage: InlineMessageResponse? = null,
    val fromToSearch: FromToSearchResponse,
    val departureDateTime: DepartureDateTimeResponse,
    val personalDetails: PersonalDetailsResponse,
    val numberOfPassengers: NumberOfPassengersResponse,
    @SerialName("context") val startBookingContext: String,
    val notes: NotesResponse,
    val payment: PaymentResponse,
    val button: ButtonResponse,
) : ScreenResponse
