/*
 * Converts modality list entries between the serializable network shape and the domain
 * ModalityListItem, in both directions. Nested NES properties go through their own converters, and
 * only when they are present.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.core.travelplanner.domain.model.ModalityListItem

@Serializable
data class ModalityListItemResponse(
    val name: String? = null,
    val accessibilityName: String? = null,
    val nameNesProperties: NesPropertiesResponse? = null,
    val iconNesProperties: NesPropertiesResponse? = null,
)

fun List<ModalityListItemResponse>.toModalityListItems(): List<ModalityListItem> {
    /**
     * Any entry with a null name gives null and is dropped, so three entries with one nameless
     * give two items. A missing accessibility name falls back to the name.
     */
    return this.mapNotNull { modalityListItemResponse ->
        modalityListItemResponse.name?.let {
            ModalityListItem(
                name = it,
                accessibilityName = modalityListItemResponse.accessibilityName ?: modalityListItemResponse.name,
                nameNesProperties = modalityListItemResponse.nameNesProperties?.toNesProperties(),
                iconNesProperties = modalityListItemResponse.iconNesProperties?.toNesProperties()
            )
        }
    }
}

/**
 * Every domain item gives one response, so the list keeps its size and order.
 */
fun List<ModalityListItem>.toModalityListItemsResponse(): List<ModalityListItemResponse> =
    this.map { modalityListItem ->
        ModalityListItemResponse(
            name = modalityListItem.name,
            accessibilityName = modalityListItem.accessibilityName,
            nameNesProperties = modalityListItem.nameNesProperties?.toNesPropertiesResponse(),
            iconNesProperties = modalityListItem.iconNesProperties?.toNesPropertiesResponse()
        )
    }
