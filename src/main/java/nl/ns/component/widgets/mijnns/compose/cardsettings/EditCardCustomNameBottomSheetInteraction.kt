/*
 * Callbacks the edit-name bottom sheet raises for close, cancel, save and each name change.
 */
package nl.ns.component.widgets.mijnns.compose.cardsettings

import nl.ns.lib.mijnns.CardCustomName

internal interface EditCardCustomNameBottomSheetInteraction {
    fun onCloseClicked()
    fun onCancelClicked()
    fun onSaveClicked()
    fun onCustomNameChange(
        customName: CardCustomName,
    )
}
