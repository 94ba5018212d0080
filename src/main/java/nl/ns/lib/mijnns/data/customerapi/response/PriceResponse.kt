/*
 * Decodes a price as an integer amount paired with a PeriodResponse; both keys are required, so
 * decoding fails if either is missing.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.mijnns.data.customerapi.model.PeriodResponse

@Serializable
data class PriceResponse(
    @SerialName("amount")
    val amount: Int,
    @SerialName("period")
    val period: PeriodResponse
)
