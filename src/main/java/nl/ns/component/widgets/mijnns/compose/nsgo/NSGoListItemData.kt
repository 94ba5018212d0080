/*
 * Describes one card row: its type, localized label and icon drawable resource.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import nl.ns.framework.localization.ResString

data class NSGoListItemData(
    val type: ListItemType,
    val label: ResString,
    val iconResource: Int
)
