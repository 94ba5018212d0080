/*
 * Writes customer info into the preference slot that matches the account type, keeping business
 * and consumer info apart.
 */
package nl.ns.android.activity.auth.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.StoreCustomerInfo

class StoreCustomerInfoImpl(
    private val mijnNsPreferences: MijnNsPreferences,
) : StoreCustomerInfo {
    /**
     * A null customerInfo stores null in that slot and leaves the other type's info unchanged.
     */
    override operator fun invoke(accountType: AccountType, customerInfo: CustomerInfo?) {
        when (accountType) {
            AccountType.BUSINESS -> mijnNsPreferences.businessCustomerInfo = customerInfo
            AccountType.CONSUMER -> mijnNsPreferences.consumerCustomerInfo = customerInfo
        }
    }
}
