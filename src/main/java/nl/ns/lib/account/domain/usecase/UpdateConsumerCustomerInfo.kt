/*
 * Saves the given customer info through the consumer repository and returns the repository's
 * result.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.result.IllegalStateError
import nl.ns.framework.result.Result
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.lib.account.domain.model.CustomerInfo

class UpdateConsumerCustomerInfo(
    private val consumerAccountRepository: ConsumerAccountRepository
) {
    suspend operator fun invoke(customerInfo: CustomerInfo?): Result<CustomerInfo> {
        // A null argument never reaches the repository and yields Result.Error with an
        // IllegalStateError.
        return customerInfo?.let { consumerAccountRepository.updateCustomerInfo(customerInfo) }
            ?: Result.Error(IllegalStateError())
    }
}
