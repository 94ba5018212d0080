/*
 * Renders a chevron-up icon that works as a tappable two-state toggle for expandable content. It
 * keeps no state of its own: a tap reports the inverted value through the callback, and the caller
 * must pass the new value back as checked. That value drives an animated X-axis flip, timed by the
 * shared expandable duration, and picks the accessibility label.
 */
package nl.ns.nessie.components.expandable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes

@Composable
internal fun NesExpandableToggleButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    iconColor: Color = Color.Unspecified,
    onToggleChanged: (checked: Boolean) -> Unit
) {
    // The chevron is flipped around the X axis: 0 degrees when checked, 180 degrees when unchecked.
    val rotation = animateFloatAsState(
        targetValue = if (checked) ToggleChecked else ToggleUnchecked,
        animationSpec = tween(
            durationMillis = NesExpandableDefaults.DefaultAnimationTimeInMillis,
            easing = LinearEasing
        ),
        label = "Chevron flip"
    )
    // An unspecified iconColor falls back to the brand tertiary token, so callers pass a color
    // only to override it.
    NesIcon(
        modifier = modifier
            .clip(nesShapes.medium)
            .semantics {
                // The Checkbox role lets accessibility services announce the icon as a two-state
                // control.
                this.role = Role.Checkbox
            }
            .clickable { onToggleChanged(!checked) }
            .graphicsLayer { rotationX = rotation.value },
        color = iconColor.takeOrElse { NesTokens.colors.brandTertiaryDefault },
        resId = R.drawable.ic_nes_32x32_chevron_up,
        type = NesIconType.Size32x32,
        contentDescription = if (checked) {
            // When checked, the label names collapsing, which is the action the next tap performs.
            stringResource(id = nl.ns.nessie.components.R.string.nes_expandable_collapse_accessibility)
        } else {
            stringResource(id = nl.ns.nessie.components.R.string.nes_expandable_expand_accessibility)
        }
    )
}

private const val ToggleChecked = 0f

/**
 * Flipping 180 degrees around the X axis makes the up chevron point down.
 */
private const val ToggleUnchecked = 180f
