/*
 * Sends the card number under the JSON key ovcpNumber to both the eligibility check and the
 * is-active-on-card endpoint.
 */
package nl.ns.lib.cotraveldiscount.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckActivationEligibilityRequestBody(
    @SerialName("ovcpNumber")
    val ovChipCardNumber: String,
)
