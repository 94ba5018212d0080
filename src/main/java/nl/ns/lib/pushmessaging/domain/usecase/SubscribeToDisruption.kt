package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository

class SubscribeToDisruption(
    private val cloudMessagingRepository: CloudMessagingRepository
) {
    suspend operator fun invoke(
        disruptionId: String,
        language: Language,
        isProductionEnvironment: Boolean
    ): Result<Boolean> {
        // Exceptions from the subscription call reach the caller unchanged; a call that returns
        // counts as a successful subscription.
        cloudMessagingRepository.subscribeToDisruption(disruptionId, language, isProductionEnvironment)
        return Result.Success(true)
    }
}
