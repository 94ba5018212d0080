/*
 * Fetches consumer account info by forwarding to the repository's V2 customer-info call, adding no
 * handling of its own.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.framework.account.model.info.AccountInfo

class FetchConsumerAccountInfo(
    private val consumerAccountRepository: ConsumerAccountRepository
) {
    suspend operator fun invoke(): Result<AccountInfo> =
        consumerAccountRepository.getCustomerInfoV2()
}
