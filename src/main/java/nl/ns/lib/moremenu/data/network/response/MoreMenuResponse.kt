package nl.ns.lib.moremenu.data.network.response

/**
 * The more menu as the customer API sends it: sections of items, each item naming its kind.
 */
data class MoreMenuResponse(val sections: List<MenuSectionResponse>)

data class MenuSectionResponse(val items: List<MenuItemResponse>)

data class MenuItemResponse(
    val type: String,
    val nesIcon: String,
    val label: String,
    val analyticsTag: String?,
    val url: String?,
)
