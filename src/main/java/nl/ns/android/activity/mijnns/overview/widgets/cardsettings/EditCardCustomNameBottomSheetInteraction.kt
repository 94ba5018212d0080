/*
 * These are the callbacks the edit-name bottom sheet raises for close, cancel, save and every name
 * change.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import nl.ns.lib.mijnns.CardCustomName

interface EditCardCustomNameBottomSheetInteraction {
    fun onCloseClicked()
    fun onCancelClicked()
    fun onSaveClicked()
    fun onCustomNameChange(customName: CardCustomName)
}
