/*
 * Bundles the travel method screen's callbacks; each one defaults to a no-op, so callers override
 * only the events they handle.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

internal data class CoTravelDiscountTravelMethodScreenInteraction(
    val onBackClicked: () -> Unit = { },
    val onCloseClicked: () -> Unit = { },
    val onRadioButtonSelected: (radioButtonType: RadioButtonType) -> Unit = { },
    val onConfirmClicked: () -> Unit = { },
    val onGoToMyNsClicked: () -> Unit = { },
    val onExitFlowDialogConfirmed: () -> Unit = { },
    val onExitFlowDialogDismissed: () -> Unit = { },
)
