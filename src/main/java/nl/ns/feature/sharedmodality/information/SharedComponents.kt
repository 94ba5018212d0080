/*
 * Compose pieces shared by the information screens. One is a step with an optional cropped image,
 * a bold title and a body subtitle. The other is a top app bar holding only a close button.
 * InformationStep emits its parts as separate children without its own container, so the caller's
 * layout decides how they stack.
 */
package nl.ns.feature.sharedmodality.information

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun InformationStep(
    painter: Painter?,
    title: String,
    subtitle: String
) {
    // Without a painter, both the image and the 16 dp gap below it are skipped, so the title comes
    // first.
    if (painter != null) {
        // The image is decorative: it has no content description and is cropped to fill the space.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.height(16.dp))
    }
    NesText(
        text = title,
        color = NesTheme.colors.textDefault,
        style = NesTypography.textBoldBase
    )
    // The 24 dp bottom padding separates this step from whatever follows it.
    NesText(
        modifier = Modifier.padding(
            top = 16.dp, bottom = 24.dp
        ),
        text = subtitle,
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )
}

@Composable
internal fun SharedModalityTopAppBar(
    onCloseClicked: () -> Unit
) {
    NesTopAppBar(
        title = { },
        actions = {
            NesIconButton(
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
                type = NesButtonType.tertiary,
                onClick = { onCloseClicked() },
                contentDescription = stringResource(R.string.global_close)
            )
        },
    )
}
