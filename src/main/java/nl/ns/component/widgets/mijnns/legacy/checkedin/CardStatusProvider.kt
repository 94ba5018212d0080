/*
 * Declares a suspending lookup of a card's status, whose result may be null.
 */
package nl.ns.component.widgets.mijnns.legacy.checkedin

import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard

interface CardStatusProvider {
    suspend fun getCardStatus(card: MyOvChipcard): CardStatus?
}
