/*
 * Deletes the stored consumer tokens by delegating to the consumer tokens repository.
 */
package nl.ns.framework.authentication.usecase.consumer

import nl.ns.framework.authentication.ConsumerTokensRepository

internal class RemoveConsumerTokens(private val consumerTokensRepository: ConsumerTokensRepository) {

    operator fun invoke() {
        consumerTokensRepository.removeConsumerTokens()
    }
}
