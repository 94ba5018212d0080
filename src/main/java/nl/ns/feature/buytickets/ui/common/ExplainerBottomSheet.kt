/*
 * Renders an explainer as scrollable bottom-sheet content: a header with the title, the body text
 * formatted as HTML, any bullet points, and a button labelled with the explainer's button text.
 * The header icon and the button both call the same onCloseClicked callback, so dismissing the
 * sheet is left to the caller. Two day/night previews show the layout without bullet points and
 * with three of them.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.asHtml

/**
 * Content for the explainer bottom sheet.
 * Displays the title, text, optional bullet points, and a close button.
 *
 * @param explainer The explainer data to display.
 * @param onCloseClicked Callback when the close button is clicked.
 */
@Composable
fun ExplainerBottomSheet(
    explainer: Explainer,
    onCloseClicked: () -> Unit
) {
    // Bottom safe-drawing insets come before verticalScroll, so the scroll area stops above the
    // system navigation area. The 16 dp padding comes after verticalScroll, so it scrolls along
    // with the content instead of staying fixed. A bulletPoints value of null and an empty list
    // both render no bullet rows.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Header with title and close button
        NesBottomSheetHeader(
            title = explainer.title,
            onIconClick = onCloseClicked
        )

        // Main text
        NesText(
            text = explainer.text.asHtml(),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )

        // Bullet points (if present)
        explainer.bulletPoints?.takeIf { it.isNotEmpty() }?.forEach { bulletPoint ->
            NesTextListItemUnordered(
                size = NesTextListItemSize.Base,
                label = bulletPoint,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        // Close button
        NesButton(
            text = explainer.buttonText,
            onClick = onCloseClicked,
            modifier = Modifier.padding(top = 24.dp)
        )
    }
}

/**
 * Exercises the path where bulletPoints is null, so only the header, the text and the button
 * appear. The body string contains a strong tag, which shows how asHtml formats inline markup.
 */
@PreviewDayNight
@Composable
fun ExplainerBottomSheetPreview() {
    // Applies NesTheme so the NesTokens typography and colours used by the sheet match the app's
    // design system in the preview.
    NesTheme {
        ExplainerBottomSheet(
            explainer = Explainer(
                title = "Bezoekregels",
                buttonText = "OK",
                text = "Een reisdocument moeten voordat je het allemaal eens met de<strong>Bezoekregels</strong> in de parken.",
                altText = "",
                bulletPoints = null
            ),
            onCloseClicked = {}
        )
    }
}

/**
 * Exercises the bullet path. Each of the three strings becomes its own unordered list item with 8
 * dp of top spacing, placed between the body text and the button.
 */
@PreviewDayNight
@Composable
fun ExplainerBottomSheetWithBulletPointsPreview() {
    NesTheme {
        ExplainerBottomSheet(
            explainer = Explainer(
                title = "Boekingsvoorwaarden",
                buttonText = "Sluiten",
                text = "Voordat je kunt boeken, moet je de volgende zaken in acht nemen:",
                altText = "",
                bulletPoints = listOf(
                    "Je betaalt een te boeken (maximaal 10 dagen) te boeken",
                    "Je staat tot het einde van de dag dat je boeten) of opnieuw te boeren tot 1 uur",
                    "Plaatjes en posters op het park lopen (uit de buurt nalopen)"
                )
            ),
            onCloseClicked = {}
        )
    }
}
