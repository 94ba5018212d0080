/*
 * Maps domain trip stickers to network label entries and back, keeping only complete entries on
 * the way back.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import nl.ns.core.travelplanner.domain.model.TripSticker
import nl.ns.core.travelplanner.domain.model.TripStickerType

internal fun List<TripSticker>.toLabelListItem(): List<LabelListItem> {
    return this.map {
        LabelListItem(it.label, it.stickerType.value)
    }
}

internal fun List<LabelListItem>.toTripStickers(): List<TripSticker> {
    return this.mapNotNull {
        // A whitespace-only label is rejected, but a whitespace-only sticker type passes, because
        // only emptiness is checked there.
        if (it.label.isNullOrBlank() || it.stickerType.isNullOrEmpty())
            null
        else {
            TripSticker(it.label, TripStickerType(it.stickerType))
        }
    }
}
