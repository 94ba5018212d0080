/*
 * Serializable price: an integer amount together with its billing period.
 */
package nl.ns.lib.mijnns.data.customerapi.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PriceResponse(
    val amount: Int,
    val period: PeriodResponse
)
