/*
 * Immutable UI state for the travel-method screen: which option is selected, loading of the
 * confirm button, an optional error and the exit dialog flag.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import nl.ns.framework.localization.ResString

internal data class State(
    val buttons: Map<RadioButtonType, Boolean>,
    val isConfirmButtonLoading: Boolean = false,
    val errorMessage: ErrorMessage? = null,
    val showExitFlowDialog: Boolean = false,
) {
    /**
     * A null errorMessage in State means no error is shown.
     */
    data class ErrorMessage(
        val title: ResString,
        val body: ResString,
        val showMyNsButton: Boolean = false,
    )
}
