/*
 * Declares four actions a card list can trigger, one taking a card.
 */
package nl.ns.feature.mijnns.redesign

import nl.ns.lib.mijnns.legacy.MyOvChipcard

interface CardListInteraction {

    fun addCard()

    fun changeDefaultCard()

    fun openMijnNS(card: MyOvChipcard)

    fun goBack()

}
