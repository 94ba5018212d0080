/*
 * Saves a given set of consumer tokens by passing them unchanged to the repository in a suspending
 * call.
 */
package nl.ns.framework.authentication.usecase.consumer

import nl.ns.framework.authentication.ConsumerTokensRepository
import nl.ns.framework.authentication.model.auth.ConsumerTokens

class StoreConsumerTokens(
    private val consumerTokensRepository: ConsumerTokensRepository,
) {
    suspend operator fun invoke(tokens: ConsumerTokens) {
        consumerTokensRepository.storeConsumerTokens(tokens)
    }
}
