/*
 * Looks up the nsr in the stored consumer or business customer info chosen by accountType, and
 * returns null when that info is absent.
 */
package nl.ns.lib.mijnns.data.sync

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.AccountType

class GetNSR(
    private val mijnnsPreferences: MijnNsPreferences
) {
    operator fun invoke(accountType: AccountType): Int? =
        when (accountType) {
            AccountType.CONSUMER -> mijnnsPreferences.consumerCustomerInfo?.nsr
            AccountType.BUSINESS -> mijnnsPreferences.businessCustomerInfo?.nsr
        }
}
