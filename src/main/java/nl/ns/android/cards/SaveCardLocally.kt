/*
 * Stores a card in preferences, replacing any stored card with the same number.
 */
package nl.ns.android.cards

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard

@StabilityInferred(parameters = 0)
class SaveCardLocally(
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val ovChipCardsPreferences: OvChipCardsPreferences
) {

    operator fun invoke(card: MyOvChipcard) {
        val filteredList = ovChipCardsPreferences.myOvChipCards.filterNot { it.cardNumber == card.cardNumber }

        if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            // This sets the flag on the caller's own card object.
            card.autoImported = true
        }

        // The card is added last, so a replaced card moves to the end of the list.
        ovChipCardsPreferences.myOvChipCards = filteredList + card
    }
}
