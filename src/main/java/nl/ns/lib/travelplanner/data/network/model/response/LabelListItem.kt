/*
 * Serializable network entry pairing an optional label with an optional sticker type.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LabelListItem(
    val label: String?,
    val stickerType: String?
)
