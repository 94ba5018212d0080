/*
 * Models the outcome of saving a card's custom name: loading, success with the saved name, or an
 * error message.
 */
package nl.ns.component.widgets.mijnns.cardsettings

import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.CardCustomName

sealed class SaveCardCustomNameResult {
    data object Loading : SaveCardCustomNameResult()
    data class Success(val customName: CardCustomName) : SaveCardCustomNameResult()
    data class Error(val errorMessage: ResString) : SaveCardCustomNameResult()
}
