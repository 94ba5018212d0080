/*
 * Holds an optional icon, a clickable flag and a base modifier for one notification item.
 */
package nl.ns.plugin.notification.list

import androidx.compose.ui.Modifier

internal data class NotificationItemStyle(
    val icon: Int? = null,
    val isClickable: Boolean = false,
    val baseModifier: Modifier = Modifier,
)
