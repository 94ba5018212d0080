/*
 * Serializable response models for the more menu, nested as menu, then sections, then items.
 */
package nl.ns.lib.moremenu.data.network.response

import kotlinx.serialization.Serializable

/**
 * The more menu as the customer API sends it: sections of items, each item naming its kind.
 */
@Serializable
data class MoreMenuResponse(val sections: List<MenuSectionResponse>)

@Serializable
data class MenuSectionResponse(val items: List<MenuItemResponse>)

/**
 * analyticsTag and url default to null when the JSON omits them. type, nesIcon and label have no
 * default, so a missing one fails decoding.
 */
@Serializable
data class MenuItemResponse(
    val type: String,
    val nesIcon: String,
    val label: String,
    val analyticsTag: String? = null,
    val url: String? = null,
)
