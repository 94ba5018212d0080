/*
 * Renders the crowd reporting bottom sheet as a stateless composable that only draws content and
 * passes every user action to a CrowdReportingBottomSheetInteraction. The sheet has a header with
 * a close icon, a description text, an external-link list item and a full-width primary close
 * button. Each clickable element calls its own interaction callback, so the caller decides what a
 * click does. A preview renders the sheet with callbacks that do nothing.
 */
package nl.ns.feature.crowdreporting.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Default presentation of the crowd reporting bottom sheet.
 *
 * @param modifier [Modifier] to be applied to root composable.
 * @param interaction [CrowdReportingBottomSheetInteraction] to handle clicks.
 */
@Composable
fun CrowdReportingBottomSheet(modifier: Modifier = Modifier, interaction: CrowdReportingBottomSheetInteraction) {
    // Paints the default content background across the full width, so the sheet is opaque over
    // whatever lies beneath it.
    Box(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            // The header goes into topBar and applies the padding the sheet passes in as it. Its
            // icon calls onCloseClicked, which is separate from the button's onCloseButtonClicked,
            // so the two ways of closing reach the caller as different events.
            NesBottomSheet(
                topBar = {
                    NesBottomSheetHeader(
                        title = stringResource(R.string.crowdreporting_notify_message),
                        modifier = Modifier.padding(it),
                        onIconClick = {
                            interaction.onCloseClicked()
                        },
                    )
                },
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    NesText(
                        stringResource(R.string.crowdreporting_description_content),
                        style = NesTypography.textBase,
                        color = NesTokens.colors.contentTextDefault,
                    )
                    // Vertical rhythm: 16dp after the description, 24dp before the button, and
                    // 16dp below the button as a bottom margin.
                    Spacer(modifier = Modifier.height(16.dp))
                    // Zero content padding keeps the label aligned with the description text above
                    // it. A click anywhere on the item calls onLinkClicked.
                    NesListItem(
                        label = stringResource(R.string.crowdreporting_description_link),
                        modifier = Modifier.clickable { interaction.onLinkClicked() },
                        endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                        contentPadding = PaddingValues(0.dp),
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // fillMaxWidth stretches the primary close button across the sheet's content
                    // width.
                    NesButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.global_close),
                        buttonType = NesButtonType.primary,
                        onClick = { interaction.onCloseButtonClicked() },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * PreviewDayNight renders this preview in both light and dark themes.
 */
@PreviewDayNight
@Composable
fun CrowdReportingBottomSheetPreview() =
    NesTheme {
        // NesTheme supplies the tokens and typography that the sheet reads. The anonymous
        // interaction makes every click a no-op in the preview.
        CrowdReportingBottomSheet(
            interaction = object : CrowdReportingBottomSheetInteraction {
                override fun onCloseClicked() {}

                override fun onCloseButtonClicked() {}

                override fun onLinkClicked() {}
            },
        )
    }
