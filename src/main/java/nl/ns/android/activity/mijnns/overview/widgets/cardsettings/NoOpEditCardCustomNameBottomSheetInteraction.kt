/*
 * Implements every edit-name interaction callback as an empty function, so the sheet can be built
 * without a real handler attached.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import nl.ns.lib.mijnns.CardCustomName

object NoOpEditCardCustomNameBottomSheetInteraction : EditCardCustomNameBottomSheetInteraction {
    override fun onCloseClicked() = Unit
    override fun onCancelClicked() = Unit
    override fun onSaveClicked() = Unit
    override fun onCustomNameChange(customName: CardCustomName) = Unit
}
