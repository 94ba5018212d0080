/*
 * Chip kinds plus a scope whose badge helper picks its variant from the chip's filled and checked
 * flags.
 */
package nl.ns.nessie.components.chip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.badge.NesBadgeVariant

/**
 * The kinds of chip: an action, a dismissible and a filter chip.
 */
enum class NesChipType {
    ACTION,
    DISMISSIBLE,
    FILTER,
}

/**
 * Scope for the content that a chip of [type] shows beside its label, knowing whether the chip is
 * [filled] and [checked].
 */
@Stable
class NesChipScope(
    val type: NesChipType,
    val filled: Boolean,
    val checked: Boolean,
) {
    /**
     * A badge with [count] that stays readable on the chip: on a filled, checked chip it uses the
     * inverted subtle variant, else the default one.
     */
    @Composable
    fun NesBadge(
        count: Int,
        contentDescription: String,
        modifier: Modifier = Modifier,
    ) {
        // Passing variant makes this resolve to the imported NesBadge, since the member has no
        // such parameter; without it the call would recurse into this function.
        NesBadge(
            contentDescription = contentDescription,
            modifier = modifier,
            variant = if (filled && checked) NesBadgeVariant.subtleInverted else NesBadgeVariant.default,
            count = count,
        )
    }
}
