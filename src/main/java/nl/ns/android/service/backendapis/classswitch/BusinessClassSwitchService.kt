/*
 * Adapts the business-card API to ClassSwitchService: it picks stored cards that offer class
 * switch, reads class status from the card details call and posts switches, unwrapping the
 * Representation payload each time. ClassSwitchHelper routes BUSINESS cards here.
 */
package nl.ns.android.service.backendapis.classswitch

import nl.ns.android.activity.mijnns.cards.OvChipCardsPreferences
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard
import nl.ns.android.service.backendapis.customer.ClassStatus
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.android.service.backendapis.customer.ClassSwitchResult
import nl.ns.lib.authentication.domain.model.features.AvailableProduct

import rx.Observable

class BusinessClassSwitchService : ClassSwitchService {
    override fun executeClassSwitch(engravedId: String, request: ClassSwitchRequest): Observable<ClassSwitchResult> {
        return Configuration.getInstance().customerBusinessAuthApiService.executeClassSwitchBusiness(engravedId, request).map { it.payload }
    }

    override fun getCards(): List<MyOvChipcard> {
        // Keeps cards that are available and whose business card lists CLASS_SWITCH; the == true
        // check makes a missing business card or product list count as not eligible.
        return OvChipCardsPreferences.getMyOvChipCards().filter {
            !it.isUnavailable && it.businessCard?.availableProducts?.contains(AvailableProduct.CLASS_SWITCH) == true
        }
    }

    override fun getClassStatus(card: MyOvChipcard): Observable<ClassStatus> {
        return Configuration.getInstance().customerBusinessAuthApiService.getBusinessCardDetails(card.cardNumber).map {
            // Arguments are positional, so isClassSwitchActive fills the first-class-available
            // slot and the final true marks a business card; validUntil keeps its default.
            ClassStatus(
                it.payload.isClassSwitchActive,
                it.payload.isClassSwitchRunning,
                it.payload.mainClass,
                it.payload.cardNumber,
                it.payload.activeClass,
                true
            )
        }
    }
}
