/*
 * Draws a coloured action panel that fills the space its parent gives it, with a centred, tinted
 * icon. Tapping it runs onClick, and accessibility services read it as a button labelled with
 * content. The caller sets the panel's size, and the private extension below supplies the
 * semantics the Box applies.
 */
package nl.ns.feature.search.items.action

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens

@Composable
fun SwipeAction(
    background: Color,
    @DrawableRes icon: Int,
    content: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .background(background)
            .clickable(onClick = onClick)
            .fillMaxHeight()
            .fillMaxWidth()
            .semantics { applyButtonSemantics(content) },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is drawn at 28dp using the 32x32 icon type and is always tinted with the
            // theme's inverse text colour, whatever background is passed in.
            NesIcon(
                resId = icon,
                modifier = Modifier.size(28.dp),
                type = NesIconType.Size32x32,
                tint = NesTokens.colors.contentTextInverse,
            )
        }
    }
}

/**
 * Gives the node content as its spoken label and marks it as a button, because the panel shows
 * only an icon and no visible text.
 */
private fun SemanticsPropertyReceiver.applyButtonSemantics(contentDescription: String) {
    this.contentDescription = contentDescription
    role = Role.Button
}
