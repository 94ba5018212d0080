/*
 * Asks the repository for consumer tokens on every call, keeping no copy, so a null result passes
 * straight through.
 */
package nl.ns.framework.authentication.usecase.consumer

import nl.ns.framework.authentication.ConsumerTokensRepository
import nl.ns.framework.authentication.model.auth.ConsumerTokens

class GetConsumerTokens(private val consumerTokensRepository: ConsumerTokensRepository) {

    operator fun invoke(): ConsumerTokens? = consumerTokensRepository.getConsumerTokens()
}
