/*
 * Decoded balance payload: status text, an integer amount in cents, and an unparsed origin date
 * string.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.Serializable

@Serializable
data class BalanceResponse(
    val status: String,
    val amountCents: Int,
    val originDate: String
)
