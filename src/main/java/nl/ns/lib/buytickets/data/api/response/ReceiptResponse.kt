/*
 * Receipt payload decoded by kotlinx.serialization; coTravelCode may be absent from the input and
 * then defaults to null.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptResponse(
    val types: String,
    val lineItems: List<LineItemResponse>,
    val coTravelCode: CoTravelCodeResponse? = null
)
