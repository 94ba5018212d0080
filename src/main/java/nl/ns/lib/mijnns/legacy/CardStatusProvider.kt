/*
 * Declares the suspending lookup that yields a CardStatus result for a legacy card.
 */
package nl.ns.lib.mijnns.legacy

import nl.ns.lib.mijnns.cico.CardStatus

internal interface CardStatusProvider {
    suspend fun getCardStatus(card: MyOvChipcard): Result<CardStatus>
}
