/*
 * Renders a Compose bottom sheet that lists plannable modalities and reports the one the user
 * taps. ModalityBottomSheet puts ModalitySheetHeader in the top bar, with a title chosen from the
 * terminus and a close button. It fills the body with one ModalityItem per modality. The single
 * enabled flag gates both the close button and every row click. The caller's focusRequester is
 * attached to the list column, so the caller can move focus into the rows as a group.
 */
package nl.ns.component.planner.modality.chooser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.R
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * A bottom sheet that shows modalities to choose from. This sheet has three ways to be opened:
 * * To change the modality of the full trip
 * * To change the modality of the departure
 * * To change the modality of the arrival
 */
@Composable
fun ModalityBottomSheet(
    terminus: Terminus?,
    modalities: List<PlannableModality>,
    selectedModality: PlannableModality?,
    onCloseClicked: () -> Unit,
    onModalityClicked: (Terminus?, PlannableModality) -> Unit,
    focusRequester: FocusRequester,
    enabled: Boolean,
) {
    // The sheet is padded only by the bottom safe-drawing inset, so the last rows stay clear of
    // the system navigation area.
    NesBottomSheet(
        topBar = {
            ModalitySheetHeader(terminus, enabled, onCloseClicked)
        },
        content = {
            Column(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusGroup(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows follow list order. A row is marked selected by equality with
                // selectedModality. When selectedModality is null or absent from the list, no row
                // gets a check mark. Equal duplicates would all be marked.
                modalities.forEach { modality ->
                    val isSelected = modality == selectedModality
                    ModalityItem(
                        modality = modality,
                        selected = isSelected,
                        modifier = Modifier.clickable(enabled = enabled) {
                            // The callback receives the same terminus the sheet was given, null
                            // included, so the caller can tell which part of the trip the choice
                            // applies to.
                            onModalityClicked(terminus, modality)
                        },
                    )
                }
            }
        },
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
    )
}

/**
 * Only the header is previewed, with ORIGIN, so the preview shows the departure title and a close
 * button but no modality rows.
 */
@Composable
@PreviewDayNight
fun ModalityBottomSheetPreview() {
    NesTheme {
        ModalitySheetHeader(
            terminus = Terminus.ORIGIN,
            enabled = true,
            onCloseClicked = {},
        )
    }
}

@Composable
private fun ModalityItem(
    modality: PlannableModality,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The end icon is the thick check only for the selected row and null otherwise. Content
    // padding is zeroed, so spacing comes from the list item and sheet alone.
    NesListItem(
        label = modality.displayNameLong,
        modifier = modifier,
        startIcon = LocalContext.current.getNesIcon(modality.planIcon),
        endIcon = if (selected) R.drawable.ic_nes_32x32_check_thick_xs else null,
        contentPadding = PaddingValues(0.dp),
    )
}

@Composable
private fun ModalitySheetHeader(
    terminus: Terminus?,
    enabled: Boolean,
    onCloseClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = NesLayout.spacing4),
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Anything other than ORIGIN or DESTINATION, including a null terminus, falls to the
        // full-trip title.
        val text = when (terminus) {
            Terminus.ORIGIN -> stringResource(id = nl.ns.framework.localization.content.R.string.travel_planner_modality_departure)
            Terminus.DESTINATION -> stringResource(id = nl.ns.framework.localization.content.R.string.travel_planner_modality_arrival)
            else -> stringResource(id = nl.ns.framework.localization.content.R.string.travel_planner_modality_full_trip)
        }
        // A weight of 1f lets the heading take all width left over, which pushes the close button
        // to the end of the row.
        NesHeading(
            text = text,
            modifier = Modifier.weight(1f),
            textStyle = NesTokens.typography.heading3.toTextStyle(),
        )
        // The close button shares the enabled flag with the rows, so when it is false the sheet
        // can be neither closed from here nor changed.
        NesIconButton(
            icon = R.drawable.ic_nes_32x32_close,
            onClick = onCloseClicked,
            contentDescription = stringResource(nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility),
            type = NesButtonType.tertiary,
            enabled = enabled,
        )
    }
}
