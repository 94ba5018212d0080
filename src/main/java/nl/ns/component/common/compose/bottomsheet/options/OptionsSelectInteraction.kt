/*
 * Groups an option-selection callback with a close callback that defaults to doing nothing.
 */
package nl.ns.component.common.compose.bottomsheet.options

import nl.ns.component.common.ui.bottomsheet.options.model.Option

data class OptionsSelectInteraction(
    val onOptionSelected: (Option) -> Unit,
    val onCloseClicked: () -> Unit = {},
)
