/*
 * Picks a random bucket and records it in the push repository. It then subscribes to landelijke
 * push for that bucket, language and environment through the cloud messaging repository.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import kotlin.random.Random

class SetupLandelijkePush(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val pushMessagingRepository: PushMessagingRepository
) {
    /**
     * Yields 0 through 9, since until is exclusive.
     */
    private fun randomBucket() = Random.nextInt(from = 0, until = 10)

    suspend operator fun invoke(
        language: Language,
        isProductionEnvironment: Boolean = true
    ) {
        val pushBucket = randomBucket()
        pushMessagingRepository.setLandelijkePushBucket(pushBucket)
        cloudMessagingRepository.subscribeToLandelijkePush(
            pushBucket,
            language,
            isProductionEnvironment
        )
    }
}
