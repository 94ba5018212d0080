/*
 * Four composable samples show NesBadge with different variants: one passes two strings, two pass
 * a count of 5 or 16, and one passes only a label with the important variant.
 */
package nl.ns.nessie.components.badge.samples

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.badge.NesBadgeVariant

@Composable
fun NesBadge_TextSample() {
    NesBadge("OK", "Successful operation", variant = NesBadgeVariant.success)
}

@Composable
fun NesBadge_NumberSample() {
    NesBadge("There are 5 unread messages", variant = NesBadgeVariant.default, count = 5)
}

@Composable
fun NesBadge_NumberExceedingSample() {
    NesBadge("There are 16 disturbances", variant = NesBadgeVariant.important, count = 16)
}

@Composable
fun NesBadge_ImportantSample() {
    NesBadge("Notification", variant = NesBadgeVariant.important)
}
