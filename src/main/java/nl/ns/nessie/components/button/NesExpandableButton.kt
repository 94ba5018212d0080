package nl.ns.nessie.components.button

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes

/**
 * A built-in Nessie component that displays an expanding button.
 *
 * @param modifier [Modifier] to apply to the button.
 * @param icon The res id of the button's icon.
 * @param contentDescription Accessibility description of the icon of the button.
 * @param tint The tint to be applied to the icon.
 * @param onClick A callback called when the button has been clicked. If it is null, then the button will not be clickable.
 */
@Composable
fun NesExpandableButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_nes_32x32_chevron_down,
    contentDescription: String? = stringResource(R.string.nes_expandable_collapse_accessibility),
    tint: Color = NesTokens.colors.contentTextSubtle,
    onClick: (() -> Unit)? = null
) {
    // A null onClick leaves the icon without click handling and without the Button role, so it is
    // not focusable as an action.
    val clickModifier = onClick?.let {
        Modifier
            .semantics {
                role = Role.Button
            }
            .clickable(onClick = onClick)
    } ?: Modifier
    // The rotation animates between 0 and -180 degrees whenever onClick switches between null and
    // non-null, flipping the default down chevron to point up. Clip is applied before the click
    // modifier so the ripple follows the medium shape. The description is dropped when not
    // clickable, so a screen reader does not read out the bare icon.
    NesIcon(
        modifier = modifier
            .clip(nesShapes.medium)
            .rotate(animateFloatAsState(targetValue = if (onClick != null) -180f else 0f).value)
            .then(clickModifier),
        resId = icon,
        type = NesIconType.Size32x32,
        contentDescription =
            if (onClick != null) contentDescription else null,
        tint = tint
    )
}
