/*
 * Exposes fetching the consumer account info as a callable use case that passes on the
 * repository's kotlin Result unchanged.
 */
package nl.ns.lib.account.domain.usecase

import kotlin.Result
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.lib.account.domain.model.info.AccountInfo

class FetchConsumerAccountInfo(
    private val consumerAccountRepository: ConsumerAccountRepository
) {
    suspend operator fun invoke(): Result<AccountInfo> {
        return consumerAccountRepository.getCustomerInfoV2()
    }
}
