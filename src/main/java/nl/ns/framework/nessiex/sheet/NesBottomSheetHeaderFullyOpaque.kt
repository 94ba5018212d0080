/*
 * Lays out a bottom sheet header as one full-width row: a text column that takes all spare width,
 * then a tertiary close icon button at the end. The title goes through NesHeadingFullyOpaque, so
 * it is exposed as a heading and drawn without transparency, while the optional subtitle uses
 * plain NesText.
 */
package nl.ns.framework.nessiex.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.sheet.NesBottomSheetDefaults
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Header of a bottom sheet: its [title] as a fully opaque heading with an optional [subtitle] below, and a close button that calls
 * [onCloseClicked].
 */
@Composable
fun NesBottomSheetHeaderFullyOpaque(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onCloseClicked: () -> Unit,
) {
    // Top alignment keeps the close button level with the first line of the title when the title
    // wraps onto several lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = NesBottomSheetDefaults.defaultVerticalPadding),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text whatever width the button leaves, so long titles wrap instead
        // of pushing the button out; the 1.dp top padding sets the text slightly below the top of
        // the button.
        Column(modifier = Modifier.weight(1f).padding(top = 1.dp)) {
            NesHeadingFullyOpaque(text = title, style = NesTypography.headingBoldXl)
            // A null subtitle adds nothing; an empty one still adds an empty text line.
            subtitle?.let { NesText(text = it, style = NesTypography.textBase) }
        }
        // The content description is a string resource, so screen readers announce the close
        // action in the app language.
        NesIconButton(
            icon = R.drawable.ic_nes_32x32_close,
            onClick = onCloseClicked,
            contentDescription = stringResource(R.string.nes_bottomsheet_close_accessibility),
            type = NesButtonType.Tertiary,
        )
    }
}
