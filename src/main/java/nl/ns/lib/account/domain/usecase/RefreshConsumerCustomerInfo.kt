/*
 * Fetches customer info from the consumer repository; on success it stores the data under the
 * consumer account type, then returns the fetched result, while errors skip storing.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType

class RefreshConsumerCustomerInfo(
    private val consumerAccountRepository: ConsumerAccountRepository,
    private val storeCustomerInfo: StoreCustomerInfo
) {

    suspend operator fun invoke(): Result<CustomerInfo> {
        return when (val result = consumerAccountRepository.getCustomerInfo()) {
            is Result.Error -> result
            is Result.Success -> {
                // The let drops whatever storing returns, so the caller gets the fetched result.
                storeCustomerInfo(AccountType.CONSUMER, result.data).let { result }
            }
        }
    }
}
