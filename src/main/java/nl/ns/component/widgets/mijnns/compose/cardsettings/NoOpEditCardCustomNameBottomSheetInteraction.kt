/*
 * Gives every sheet callback an empty body, so passing this object lets the sheet render while
 * ignoring all clicks and name edits.
 */
package nl.ns.component.widgets.mijnns.compose.cardsettings

import nl.ns.lib.mijnns.CardCustomName

/**
 * A no-op implementation of [EditCardCustomNameBottomSheetInteraction]
 */
internal object NoOpEditCardCustomNameBottomSheetInteraction : EditCardCustomNameBottomSheetInteraction {
    override fun onCloseClicked() {
    }

    override fun onCancelClicked() {
    }

    override fun onSaveClicked() {
    }

    override fun onCustomNameChange(customName: CardCustomName) {
    }
}
