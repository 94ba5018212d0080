/*
 * Draws the crowd reporting bottom sheet on the theme's default background, stacking a header with
 * a close icon, a description text, a link button and a full-width primary close button from top
 * to bottom. It holds no state and forwards every click to the given
 * CrowdReportingBottomSheetInteraction. The header icon calls onCloseClicked and the bottom button
 * calls onCloseButtonClicked, so the two close paths reach separate callbacks.
 */
package nl.ns.android.activity.vertrektijden

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun CrowdReportingBottomSheet(
    modifier: Modifier = Modifier,
    interaction: CrowdReportingBottomSheetInteraction,
) {
    // Paints bgDefault behind the whole sheet at full width; with propagateMinConstraints false,
    // the inner Column is not forced up to the Box's minimum size.
    Box(
        modifier = modifier
            .background(NesTheme.colors.bgDefault)
            .fillMaxWidth(),
        propagateMinConstraints = false,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header goes in the topBar slot and applies the padding values the sheet passes
            // to it, so it sits where the sheet lays out its top bar.
            NesBottomSheet(
                topBar = { paddingValues ->
                    NesBottomSheetHeader(
                        title = stringResource(R.string.crowdreporting_notify_message),
                        modifier = Modifier.padding(paddingValues),
                        onIconClick = { interaction.onCloseClicked() },
                    )
                },
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesText(
                        text = stringResource(R.string.crowdreporting_description_content),
                        color = NesTheme.colors.textDefault,
                        style = NesTypography.textBase,
                    )

                    // The 8dp above and 24dp below set the gap to the description text and to the
                    // close button.
                    NesLinkButton(
                        text = stringResource(R.string.crowdreporting_description_link),
                        modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                        onClick = { interaction.onLinkClicked() },
                    )

                    NesButton(
                        text = stringResource(R.string.global_close),
                        type = NesButtonType.primary,
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = { interaction.onCloseButtonClicked() },
                    )

                    // Keeps 16dp of empty space under the close button at the bottom of the sheet.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
fun CrowdReportingBottomSheetPreview() {
    // NesTheme wraps the preview so that NesTheme.colors and typography resolve; the empty object
    // compiles only because every interaction member has a default body.
    NesTheme {
        CrowdReportingBottomSheet(
            interaction = object : CrowdReportingBottomSheetInteraction {},
        )
    }
}
