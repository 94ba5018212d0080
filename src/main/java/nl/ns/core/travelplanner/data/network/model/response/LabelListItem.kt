package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Nullable fields; toTripStickers discards entries whose label is blank or whose stickerType is
 * empty.
 */
@Serializable
data class LabelListItem(
    val label: String?,
    val stickerType: String?,
)
