package nl.ns.framework.account.usecase

import kotlinx.serialization.json.JsonElement
import nl.ns.framework.account.ConsumerAccountRepository

/**
 * Updates account info by sending the given JSON Patch to the repository.
 */
class UpdateConsumerAccountInfo(private val consumerAccountRepository: ConsumerAccountRepository) {

    /**
     * The patch is passed to the repository unchanged and its failure comes back in the Result, so
     * nothing is thrown here.
     */
    suspend operator fun invoke(jsonPatch: JsonElement): Result<UpdateAccountInfoResult> =
        consumerAccountRepository.updateCustomerInfoV2(jsonPatch)
}
