/*
 * Records a login success by looking up the customer for the account type, hashing that customer's
 * NSR through GetHashedNSR, and sending one Avo LoginSuccessEvent through the analytics tracker.
 */
package nl.ns.lib.nsanalytics.data.usecase.avo

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.lib.nsanalytics.domain.usecase.GetHashedNSR

class AvoTrackLoginSuccessImpl(
    private val analyticsTracker: AnalyticsTracker,
    private val getCustomerInfo: GetCustomerInfo,
    private val getHashedNSR: GetHashedNSR
) : AvoTrackLoginSuccess {
    override suspend operator fun invoke(accountType: AccountType) {
        val customer = getCustomerInfo(accountType)
        val nsrFilled = getHashedNSR(customer)

        // BUSINESS maps to MIJNNS_ZAKELIJK, and every other account type falls back to MIJNNS.
        val mijnnsVersion = if (accountType == AccountType.BUSINESS) {
            Avo.MijnnsVersion.MIJNNS_ZAKELIJK
        } else {
            Avo.MijnnsVersion.MIJNNS
        }

        // A missing customer or NSR still sends the event, with an empty string where the hash
        // would go.
        analyticsTracker.trackEvent(
            Avo.AvoEvent.LoginSuccessEvent(
                nsrFilled ?: "",
                mijnnsVersion,
                Avo.CustomerEntity.KAARTHOUDER
            )
        )
    }
}
