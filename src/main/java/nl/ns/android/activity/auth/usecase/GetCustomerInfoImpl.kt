/*
 * Returns the customer info stored in MijnNsPreferences for the requested account type, possibly
 * null, without fetching anything.
 */
package nl.ns.android.activity.auth.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo

class GetCustomerInfoImpl(
    private val mijnNsPreferences: MijnNsPreferences,
) : GetCustomerInfo {
    /**
     * The when has no else branch, so it must cover every AccountType value to compile.
     */
    override suspend fun invoke(type: AccountType): CustomerInfo? = when (type) {
        AccountType.BUSINESS -> mijnNsPreferences.businessCustomerInfo
        AccountType.CONSUMER -> mijnNsPreferences.consumerCustomerInfo
    }
}
