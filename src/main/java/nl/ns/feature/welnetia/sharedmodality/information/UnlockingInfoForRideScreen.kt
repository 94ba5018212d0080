/*
 * Draws a full-screen information page inside MainScaffold, with a top app bar and a bottom bar
 * that holds one close button. Both close controls only forward to the interaction object: the top
 * bar calls onExitClicked and the bottom bar calls onCloseClicked. The scaffold gives the content
 * only horizontal safe-drawing insets. The bottom bar pads itself for the horizontal and bottom
 * insets, which keeps its button clear of the system bars.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar

@Composable
fun UnlockingInfoForRideScreen(interaction: UnlockingInfoForRideScreenInteraction) {
    // Only horizontal insets are passed to the content, because the top and bottom bars handle the
    // vertical edges.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        modifier = Modifier.fillMaxSize(),
        topBar = { SharedModalityTopAppBar(onCloseClicked = interaction::onExitClicked) },
        bottomBar = { BottomBar(onClose = interaction::onCloseClicked) },
        content = `ComposableSingletons$UnlockingInfoForRideScreenKt`.content,
    )
}

@Composable
private fun BottomBar(
    onClose: () -> Unit
) {
    // The background comes before windowInsetsPadding, so the elevated colour also fills the inset
    // area behind the system bars while the children stay inset.
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundElevated)
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom,
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider draws the edge between the scrolling content and the bar.
        NesDivider(type = NesDividerType.default)
        // The 16dp padding sits around the button inside the column, and the click forwards only
        // to onClose.
        NesButton(
            text = stringResource(R.string.global_close),
            modifier = Modifier.padding(16.dp),
            type = NesButtonType.primary,
            onClick = { onClose() },
        )
    }
}

/**
 * The preview wraps its content in NesTheme, so the theme is applied when the preview renders.
 */
@PreviewDayNight
@Composable
fun UnlockingInfoForRideScreenPreview() {
    NesTheme(content = `ComposableSingletons$UnlockingInfoForRideScreenKt`.previewContent)
}
