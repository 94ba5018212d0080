/*
 * Models the outcome of saving a card's custom name: an error message, the saved name, or an
 * in-progress state.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.CardCustomName

sealed class SaveCardCustomNameResult {
    data class Error(val errorMessage: ResString) : SaveCardCustomNameResult()
    data class Success(val customName: CardCustomName) : SaveCardCustomNameResult()
    object Loading : SaveCardCustomNameResult()
}
