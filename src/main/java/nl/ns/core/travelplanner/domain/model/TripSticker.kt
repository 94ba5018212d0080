package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

/**
 * Sticker with a label and a type
 *
 * @param label text of the sticker
 * */
data class TripSticker(
    val label: String,
    val stickerType: TripStickerType,
) : Serializable
