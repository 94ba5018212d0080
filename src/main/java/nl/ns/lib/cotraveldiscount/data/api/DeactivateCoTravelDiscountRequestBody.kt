/*
 * Carries the card number under the JSON key ovcpNumber to the deactivate endpoint, which stops
 * the discount.
 */
package nl.ns.lib.cotraveldiscount.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeactivateCoTravelDiscountRequestBody(
    @SerialName("ovcpNumber")
    val ovChipCardNumber: String,
)
