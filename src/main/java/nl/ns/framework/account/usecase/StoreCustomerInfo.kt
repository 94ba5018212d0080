package nl.ns.framework.account.usecase

import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType

/**
 * Stores CustomerInfo for the relevant account type.
 */
interface StoreCustomerInfo {
    /**
     * A null customerInfo is accepted for the given account type.
     */
    operator fun invoke(accountType: AccountType, customerInfo: CustomerInfo?)
}
