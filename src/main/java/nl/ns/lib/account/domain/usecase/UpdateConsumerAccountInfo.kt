/*
 * Sends a JSON patch for the consumer account info to the repository and returns its kotlin Result
 * as is.
 */
package nl.ns.lib.account.domain.usecase

import kotlin.Result
import kotlinx.serialization.json.JsonElement
import nl.ns.framework.account.ConsumerAccountRepository

class UpdateConsumerAccountInfo(
    private val consumerAccountRepository: ConsumerAccountRepository
) {
    suspend operator fun invoke(jsonPatch: JsonElement): Result<Unit> {
        return consumerAccountRepository.updateCustomerInfoV2(jsonPatch)
    }
}
