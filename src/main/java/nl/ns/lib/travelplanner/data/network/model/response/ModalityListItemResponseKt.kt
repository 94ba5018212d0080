/*
 * Converts modality list entries in both directions between the nullable network shape and the
 * domain ModalityListItem, passing nested NES properties to their own converters.
 */
@file:JvmName("ModalityListItemResponseKt")

package nl.ns.lib.travelplanner.data.network.model.response

import nl.ns.core.travelplanner.domain.model.ModalityListItem

/**
 * Entries with a null name are dropped. A missing accessibilityName falls back to the name, so
 * name "Bus" with a null accessibilityName gives "Bus" for both.
 */
internal fun List<ModalityListItemResponse>.toModalityListItems(): List<ModalityListItem> =
    mapNotNull { mli ->
        mli.name?.let { name ->
            ModalityListItem(
                name = name,
                nameNesProperties = mli.nameNesProperties?.toNesProperties(),
                accessibilityName = mli.accessibilityName ?: mli.name,
                iconNesProperties = mli.iconNesProperties?.toNesProperties(),
            )
        }
    }

/**
 * Keeps every item, giving one response per entry in the same order.
 */
internal fun List<ModalityListItem>.toModalityListItemsResponse(): List<ModalityListItemResponse> =
    map { mli ->
        ModalityListItemResponse(
            name = mli.name,
            nameNesProperties = mli.nameNesProperties?.toNesPropertiesResponse(),
            accessibilityName = mli.accessibilityName,
            iconNesProperties = mli.iconNesProperties?.toNesPropertiesResponse(),
        )
    }
