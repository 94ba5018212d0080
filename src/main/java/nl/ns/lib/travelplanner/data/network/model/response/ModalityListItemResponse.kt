/*
 * Nullable wire shape of one modality list entry, decoded with kotlinx.serialization; any field
 * may be absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ModalityListItemResponse(
    val name: String?,
    val accessibilityName: String?,
    val nameNesProperties: NesPropertiesResponse?,
    val iconNesProperties: NesPropertiesResponse?,
)
