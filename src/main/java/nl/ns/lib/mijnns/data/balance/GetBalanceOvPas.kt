/*
 * Checks that a card is a consumer OV-pas with a coupling id before asking the balance repository
 * for its balance, and returns Balance.Error without calling the repository when either check
 * fails.
 */
package nl.ns.lib.mijnns.data.balance

import nl.ns.lib.mijnns.balance.Balance
import nl.ns.lib.mijnns.balance.BalanceRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class GetBalanceOvPas(
    private val balanceRepository: BalanceRepository,
) {

    suspend operator fun invoke(card: MyOvChipcard): Balance {
        if (card.type != MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER) {
            return Balance.Error(IllegalArgumentException("Card is not a Consumer OV-pas"))
        }

        if (card.couplingId == null) {
            return Balance.Error(IllegalStateException("Card has no couplingId"))
        }
        return balanceRepository.getBalanceForOVPasConsumer(card.couplingId!!)
    }
}
