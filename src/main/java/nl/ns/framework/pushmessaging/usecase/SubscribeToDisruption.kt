/*
 * Subscribes to push messages for one disruption, in the given language and environment, through
 * the cloud messaging repository.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.result.Result

class SubscribeToDisruption(private val cloudMessagingRepository: CloudMessagingRepository) {

    suspend operator fun invoke(disruptionId: String, language: Language, isProductionEnvironment: Boolean):
        Result<Boolean> {
        cloudMessagingRepository.subscribeToDisruption(disruptionId, language, isProductionEnvironment)
        // Success is returned whenever the call above returns, and any exception it throws reaches
        // the caller.
        return Result.Success(true)
    }
}
