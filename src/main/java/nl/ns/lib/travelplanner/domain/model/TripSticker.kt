/*
 * Pairs a label with its sticker type as a serializable value.
 */
package nl.ns.lib.travelplanner.domain.model

import java.io.Serializable

data class TripSticker(
    val label: String,
    val stickerType: TripStickerType,
) : Serializable
