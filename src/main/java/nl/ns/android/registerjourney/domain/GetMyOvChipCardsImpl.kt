/*
 * Fulfils GetMyOvChipCards by returning the injected repository's list of cards unchanged.
 */
package nl.ns.android.registerjourney.domain

import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class GetMyOvChipCardsImpl(private val myOvChipCardRepository: MyOvChipCardRepository) : GetMyOvChipCards {
    override fun invoke(): List<MyOvChipcard> = myOvChipCardRepository.getOvChipCards()
}
