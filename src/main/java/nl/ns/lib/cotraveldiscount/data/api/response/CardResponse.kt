/*
 * Models an eligible product's card as a sealed interface with two subtypes that share a type and
 * a discount flag. Serialization is delegated to CardResponseSerializers.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CardResponseSerializers::class)
internal sealed interface CardResponse {
    val type: String
    val isDiscountActive: Boolean

    /**
     * The card number is read from the JSON field named ovcpNumber.
     */
    @Serializable
    data class OVChipCardResponse(
        override val type: String,
        override val isDiscountActive: Boolean,
        @SerialName("ovcpNumber")
        val ovChipCardNumber: String
    ) : CardResponse

    /**
     * This subtype has a notSupportedText instead of a card number.
     */
    @Serializable
    data class UnsupportedCardResponse(
        override val type: String,
        override val isDiscountActive: Boolean,
        val notSupportedText: String
    ) : CardResponse
}
