/*
 * Decodes one selectable card; every key is required, so a missing one makes decoding fail.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CardSelectorCardResponse(
    @SerialName("title")
    val title: String,
    @SerialName("formattedCardNumber")
    val formattedCardNumber: String,
    @SerialName("cardNumber")
    val cardNumber: String,
    @SerialName("isSelected")
    val isSelected: Boolean,
)
