/*
 * Decodes a personal-details section: title, card and phoneNumber are required, while the JSON key
 * "subtitle" fills subTitle, which is null when the key is absent.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalDetailsResponse(
    val title: String,
    @SerialName("subtitle")
    val subTitle: String? = null,
    val card: CardResponse,
    val phoneNumber: PhoneNumberResponse
)
