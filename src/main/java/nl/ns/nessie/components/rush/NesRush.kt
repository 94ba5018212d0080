package nl.ns.nessie.components.rush

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Displays a RUSH status with a contentDescription set as a String.
 *
 * @param status The status of the rush.
 * @param modifier The modifiers of the composable.
 * @param size The size of the rush component. Can either be [NesRushSize.Size32x32] or [NesRushSize.Cropped].
 * @param type The type of rush display. Can either be [NesRushType.Text] or [NesRushType.Icon].
 * @param tag Tag used to set test tags.
 * @param contentDescription provide a description to explain the rush status to Accessibility services.
 */
@Composable
fun NesRush(
    status: NesRushStatus,
    modifier: Modifier = Modifier,
    size: NesRushSize = NesRushSize.Size32x32,
    type: NesRushType = NesRushType.Icon,
    tag: String? = null,
    contentDescription: String = stringResource(status.contentDescription)
) {
    // The size parameter is applied only in the Icon branch; Text renders at its typography size
    // and ignores it.
    when (type) {
        // Semantics merge descendants so the text and its description are read as one node; the
        // visible text stays in the tree alongside the description.
        NesRushType.Text ->
            NesText(
                text = stringResource(status.text),
                modifier = modifier.nesTestTag(NesTestTag.create(tag, NesTestTag.Type.RUSH))
                    .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
                style = NesTypography.textDemiSm,
                color = status.getColor()
            )

        // clearAndSetSemantics drops the icon's own semantics, so screen readers announce only the
        // given description.
        NesRushType.Icon ->
            NesIcon(
                resId = status.icon,
                modifier = modifier
                    .nesTestTag(NesTestTag.create(tag, NesTestTag.Type.RUSH))
                    .clearAndSetSemantics { this.contentDescription = contentDescription }
                    .then(size.modifier()),
                tint = status.getColor()
            )
    }
}

/**
 * Each status from the provider is rendered twice, once in night mode and once in day mode.
 */
@Preview(group = "Text", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(group = "Text", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun NesRushTextPreview(@PreviewParameter(NesRushStatusProvider::class) status: NesRushStatus) {
    NesTheme {
        NesRush(status = status, type = NesRushType.Text, tag = "preview")
    }
}

@Preview(group = "32x32", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(group = "32x32", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun Size32x32Preview(@PreviewParameter(NesRushStatusProvider::class) status: NesRushStatus) {
    NesTheme {
        NesRush(status = status, size = NesRushSize.Size32x32, tag = "preview")
    }
}

/**
 * Cropped previews have no background, so the 21dp bounds show against the default preview
 * surface.
 */
@Preview(group = "cropped", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(group = "cropped", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun CroppedPreview(@PreviewParameter(NesRushStatusProvider::class) status: NesRushStatus) {
    NesTheme {
        NesRush(status = status, size = NesRushSize.Cropped, tag = "preview")
    }
}
