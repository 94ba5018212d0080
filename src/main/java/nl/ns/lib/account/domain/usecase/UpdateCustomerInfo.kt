/*
 * Use case that hands customer info to the account repository and returns that call's Result as
 * is.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.account.domain.AccountRepository
import nl.ns.lib.account.domain.model.CustomerInfo

class UpdateCustomerInfo(private val accountRepository: AccountRepository) {
    /**
     * No validation or mapping happens here, so failures come straight from the repository.
     */
    suspend operator fun invoke(customerInfo: CustomerInfo): Result<CustomerInfo> =
        accountRepository.updateCustomerInfo(customerInfo)
}
