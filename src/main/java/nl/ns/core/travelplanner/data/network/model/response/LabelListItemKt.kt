/*
 * Converts TripSticker lists to serializable LabelListItem lists and back; only the inbound
 * direction filters entries out.
 */
package nl.ns.core.travelplanner.data.network.model.response

import nl.ns.core.travelplanner.domain.model.TripSticker
import nl.ns.core.travelplanner.domain.model.TripStickerType

/**
 * Keeps order and count, storing the sticker type as its string value.
 */
internal fun List<TripSticker>.toLabelListItem() = this.map { tripSticker ->
    LabelListItem(
        label = tripSticker.label,
        stickerType = tripSticker.stickerType.value,
    )
}

/**
 * Keeps an item only when label has non-whitespace text and stickerType is non-empty, so label " "
 * is dropped but stickerType " " passes.
 */
internal fun List<LabelListItem>.toTripStickers() = this.mapNotNull { labelListItem ->
    (labelListItem.label?.isNotBlank() == true && labelListItem.stickerType?.isNotEmpty() == true)
        .takeIf { isValidLabelListItem -> isValidLabelListItem == true }
        ?.let {
            // label and stickerType are known non-null here, so the !! cannot throw.
            TripSticker(
                label = labelListItem.label!!,
                stickerType = TripStickerType(labelListItem.stickerType!!),
            )
        }
}
