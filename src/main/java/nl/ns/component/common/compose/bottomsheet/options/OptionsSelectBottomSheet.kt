/*
 * Lays out a sheet for picking one option: the header shows the state's title, and the body
 * repeats OptionListItem for each option. Selection and closing go straight to the interaction.
 * The sheet keeps no state of its own and redraws from each new uiState.
 */
package nl.ns.component.common.compose.bottomsheet.options

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

import nl.ns.component.common.compose.bottomsheet.options.list.OptionListItem
import nl.ns.component.common.ui.bottomsheet.options.OptionsSelectUiState
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.sheet.NesBottomSheetHeader

/**
 * Lists the options of the sheet under its title, one radio item each; tapping an item reports it
 * through the interaction, and the header's close icon calls onCloseClicked.
 */
@Composable
fun OptionsSelectBottomSheet(
    uiState: OptionsSelectUiState.DataAvailable,
    interaction: OptionsSelectInteraction,
    modifier: Modifier = Modifier,
) {
    NesBottomSheet(
        modifier = modifier,
        topBar = { padding ->
            NesBottomSheetHeader(
                title = uiState.title,
                modifier = Modifier.padding(padding),
                onIconClick = interaction.onCloseClicked,
            )
        },
    ) {
        // Options render in list order. An empty list gives a sheet with only its header.
        uiState.options.forEach { option ->
            OptionListItem(
                option = option,
                onCheck = { interaction.onOptionSelected(option) },
            )
        }
    }
}
