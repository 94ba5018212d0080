/*
 * Bundles the travel-method screen's user-event callbacks; each defaults to a no-op, so callers
 * set only the handlers they need.
 */
package nl.ns.feature.cotraveldiscount.usecode.travelmethod

data class CoTravelDiscountTravelMethodScreenInteraction(
    val onBackClicked: () -> Unit = { },
    val onCloseClicked: () -> Unit = { },

    val onRadioButtonSelected: (RadioButtonType) -> Unit = { },
    val onConfirmClicked: () -> Unit = { },
    val onGoToMyNsClicked: () -> Unit = { },

    val onExitFlowDialogConfirmed: () -> Unit = { },
    val onExitFlowDialogDismissed: () -> Unit = { },
)
