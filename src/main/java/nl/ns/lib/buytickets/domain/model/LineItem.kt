/*
 * Serializable record pairing a details text with a whole-cent price and optional sticker text.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LineItem(
    val details: String,
    val priceInCents: Int,
    val stickerText: String?,
)
