package nl.ns.nessie.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
 * A built-in Nessie component that displays a dismissible button.
 *
 * @param onClick A callback called when the button has been clicked.
 * @param modifier [Modifier] to apply to the button.
 * @param icon The res id of the button's icon.
 * @param contentDescription Accessibility description of the icon of the button.
 * @param tint The tint to be applied to the icon.
 */
@Composable
fun NesDismissibleButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_nes_32x32_close_xs,
    contentDescription: String? = stringResource(R.string.nes_dismissble_button_accessibility),
    tint: Color = NesTokens.colors.contentTextSubtle,
    onClick: () -> Unit
) {
    // The clip comes before clickable so the press ripple is bounded by the medium shape instead
    // of the icon's square bounds. Semantics add the Button role, so accessibility services
    // announce the icon as a button.
    NesIcon(
        modifier = modifier
            .clip(nesShapes.medium)
            .semantics {
                // Set explicitly because a plain clickable on an icon gives no role, and screen
                // readers would not report it as a button.
                role = Role.Button
            }
            .clickable(onClick = onClick),
        resId = icon,
        type = NesIconType.Size32x32,
        contentDescription = contentDescription,
        tint = tint
    )
}
