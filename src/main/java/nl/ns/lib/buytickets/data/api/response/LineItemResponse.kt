/*
 * Serializable line item with a details text, an integer price and optional sticker text that
 * defaults to null.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class LineItemResponse(
    val details: String,
    val priceInCents: Int,
    val stickerText: String? = null,
)
