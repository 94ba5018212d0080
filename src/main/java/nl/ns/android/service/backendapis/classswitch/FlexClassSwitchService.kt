/*
 * Implements class switch for flex consumer cards through the consumer API, building ClassStatus
 * and ClassSwitchResult in the app rather than reading them from the response. Eligible cards are
 * the flex feature's cards matched to stored cards by engraved id.
 */
package nl.ns.android.service.backendapis.classswitch

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.mijnns.cards.OvChipCardsPreferences
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard
import nl.ns.android.service.backendapis.customer.ClassStatus
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.android.service.backendapis.customer.ClassSwitchResult

import rx.Observable

class FlexClassSwitchService : ClassSwitchService {
    override fun executeClassSwitch(engravedId: String, request: ClassSwitchRequest): Observable<ClassSwitchResult> {
        return Configuration.getInstance().customerConsumerAuthApiService.executeCustomerClassSwitch(engravedId, request).map {
            // The response body is not read; the result reports the requested class as the new
            // class, with no alerts.
            ClassSwitchResult(
                newClass = request.requestedClass,
                alerts = emptyList()
            )
        }
    }

    override fun getCards(): List<MyOvChipcard> {
        // A missing feature or card list gives an empty list, and flex cards with no matching
        // stored card are dropped by mapNotNull.
        return MijnNsPreferencesImpl.getNsFlexFeature()?.cards?.mapNotNull { card ->
            OvChipCardsPreferences.getMyOvChipCards().firstOrNull { it.cardNumber == card.engravedId }
        } ?: emptyList()
    }

    override fun getClassStatus(card: MyOvChipcard): Observable<ClassStatus> {
        return Configuration.getInstance().customerConsumerAuthApiService.getFlexCardClassResult(card.cardNumber).map {
            // Main class is always "2" and no switch is ever reported in progress; for example
            // isFirstClass true gives activeClass "1", and false gives "2".
            ClassStatus(
                isFirstClassAvailable = it.payload.isFirstClass,
                isSwitchInProgress = false,
                mainClass = "2",
                cardNumber = card.cardNumber,
                activeClass = if (it.payload.isFirstClass) "1" else "2",
                isBusinessCard = false,
                validUntil = it.payload.validUntil
            )
        }
    }
}
