/*
 * Builds the layout of an AI-assistant bottom sheet. A fixed header holds a title, a close icon
 * and a divider. Below it, a scrolling area shows a sparkle icon with an italic opening question,
 * followed by content the caller supplies. AIFrontSheetBaseLayout builds the outer column and
 * calls the private FrontSheetHeader, passing onCloseClick through so a tap on the close icon goes
 * straight to the caller. The only state kept is the scroll position and a remembered interaction
 * source.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aiassistant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AIFrontSheetBaseLayout(
    onCloseClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // fillMaxHeight(0.8f) makes the sheet take 80% of the incoming maximum height, so 1000 dp
    // available gives an 800 dp tall column.
    Column(
        modifier = Modifier.fillMaxHeight(0.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the scrolling column, so it stays in place while the question
        // and content scroll beneath it.
        FrontSheetHeader(stringResource(R.string.nearby_me_ai_assistant_title), onCloseClick)
        // Scrollable area with the opening question followed by the content
        Column(
            modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NesIcon(
                    resId = nl.ns.feature.welnetia.R.drawable.ai_sparkle,
                    tint = NesTheme.colors.textDefault,
                )
                NesText(
                    text = stringResource(R.string.nearby_me_ai_assistant_opening_question),
                    color = NesTheme.colors.textBody,
                    fontStyle = FontStyle.Italic,
                    style = NesTypography.textBase,
                )
            }
            // The caller's content goes last, after the question row, and spacedBy puts 16 dp
            // between them.
            content()
        }
    }
}

/**
 * Wrapped in NesTheme because the layout reads NesTheme.colors. The empty lambdas show only the
 * header and the opening question.
 */
@PreviewDayNight
@Composable
fun AIFrontSheetBaseLayoutPreview() {
    NesTheme {
        AIFrontSheetBaseLayout(onCloseClick = {}, content = {})
    }
}

@Composable
private fun FrontSheetHeader(
    title: String,
    onCloseClick: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NesHeadingFullyOpaque(
                text = title,
                style = NesTypography.headingBoldLg,
            )
            // The weighted spacer takes all leftover row width and pushes the close icon to the
            // end edge.
            Spacer(Modifier.weight(1f))
            // Remembered so the same interaction source survives recomposition. Together with
            // indication = null, a tap on the icon shows no ripple.
            val source = remember { MutableInteractionSource() }
            // The icon is the only control in the header, so contentDescription gives screen
            // readers a close label.
            NesIcon(
                resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
                modifier =
                Modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onCloseClick,
                ),
                contentDescription = stringResource(nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility),
                tint = NesTheme.colors.buttonTertiaryText,
            )
        }
        // The divider runs full width under the padded header row and separates it from the
        // scrolling area.
        NesDivider(type = NesDividerType.Default)
    }
}
