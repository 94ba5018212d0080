/*
 * Routes class switch work by card type. A single object holds one business and one flex service,
 * sends status reads and switches to one of them by the card's type_2, and joins both services'
 * eligible cards into one list. A switch by card number first looks up the stored card, then goes
 * through the same dispatch.
 */
package nl.ns.android.service.backendapis.classswitch

import nl.ns.android.activity.mijnns.cards.OvChipCardsPreferences
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard.OvChipcardType
import nl.ns.android.service.backendapis.customer.ClassStatus
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.android.service.backendapis.customer.ClassSwitchResult

import rx.Observable

object ClassSwitchHelper {
    private val businessService = BusinessClassSwitchService()
    private val flexService = FlexClassSwitchService()

    fun executeClassSwitch(cardnumber: String, request: ClassSwitchRequest): Observable<ClassSwitchResult> {
        // first throws NoSuchElementException when no stored card has this number, so the number
        // must come from the stored card list.
        val card = OvChipCardsPreferences.getMyOvChipCards().first {
            it.cardNumber == cardnumber
        }
        return executeClassSwitch(card, request)
    }

    fun getCardsWithClassSwitch(): List<MyOvChipcard> {
        // Business cards come first, then flex cards; a card returned by both services appears
        // twice.
        return businessService.getCards() + flexService.getCards()
    }

    fun getClassStatus(card: MyOvChipcard): Observable<ClassStatus> {
        // The when has no else branch, so these two values cover every card type; CONSUMER cards
        // go to the flex service.
        return when (card.type_2) {
            OvChipcardType.CONSUMER -> flexService.getClassStatus(card)
            OvChipcardType.BUSINESS -> businessService.getClassStatus(card)
        }
    }

    fun executeClassSwitch(card: MyOvChipcard, request: ClassSwitchRequest): Observable<ClassSwitchResult> {
        return when (card.type_2) {
            OvChipcardType.CONSUMER -> flexService.executeClassSwitch(card.cardNumber, request)
            OvChipcardType.BUSINESS -> businessService.executeClassSwitch(card.cardNumber, request)
        }
    }
}
