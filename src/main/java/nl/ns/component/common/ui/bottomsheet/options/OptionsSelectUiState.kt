/*
 * Sheet state; its only variant carries the title and the options with their selection flags.
 */
package nl.ns.component.common.ui.bottomsheet.options

import nl.ns.component.common.ui.bottomsheet.options.model.Option

sealed interface OptionsSelectUiState {
    data class DataAvailable(
        val title: String,
        val options: List<Option>,
    ) : OptionsSelectUiState
}
