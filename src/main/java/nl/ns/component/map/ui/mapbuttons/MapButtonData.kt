/*
 * Holds one map button's icon value, optional badge number, click action and optional description.
 */
package nl.ns.component.map.ui.mapbuttons

data class MapButtonData(
    val icon: Int,
    val badgeValue: Int? = null,
    val onClick: () -> Unit,
    val contentDescription: String? = null
)
