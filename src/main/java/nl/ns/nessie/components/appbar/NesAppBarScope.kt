/*
 * Gives app bar content two button builders. The first makes a text link button, tinted with the
 * bar style's tint color and followed by fixed end spacing. The second makes an icon button, whose
 * type comes from the local button provider unless the caller passes one.
 */
package nl.ns.nessie.components.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.localNesButtonProvider

@Stable
public class NesAppBarScope(private val style: NesTopAppBarStyle) {

    @Composable
    public fun NesButton(
        text: String,
        description: String? = null,
        onClick: () -> Unit,
    ) {
        NesLinkButton(
            text = text,
            contentDescription = description,
            color = style.colors.tintColor(),
            onClick = onClick,
        )
        // Adds EndPadding after every text button, so buttons placed one after another are spaced
        // apart and the last one keeps a gap from the bar edge.
        Spacer(modifier = Modifier.width(EndPadding))
    }

    @Composable
    public fun NesButton(
        @DrawableRes icon: Int,
        contentDescription: String,
        type: NesButtonType = localNesButtonProvider.current.type,
        onClick: () -> Unit,
    ) {
        NesIconButton(
            type = type,
            onClick = onClick,
            contentDescription = contentDescription,
            icon = icon,
        )
    }
}
