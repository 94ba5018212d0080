package nl.ns.framework.account.usecase

import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType

/**
 * Retrieves CustomerInfo for the relevant account type.
 */
interface GetCustomerInfo {
    /**
     * Null means no info is available for the given account type.
     */
    suspend operator fun invoke(type: AccountType): CustomerInfo?
}
