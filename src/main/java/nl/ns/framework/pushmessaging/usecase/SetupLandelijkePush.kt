package nl.ns.framework.pushmessaging.usecase

import kotlin.random.Random
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.PushMessagingRepository

class SetupLandelijkePush(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val pushMessagingRepository: PushMessagingRepository,
    private val getEnvironment: GetEnvironment,
) {

    /**
     * Sets up the national push by subscribing to a random topic bucket (0-9).
     * First, it resets the current national push topic bucket (if present).
     * Then stores the chosen bucket and subscribes to it, telling whether the environment is Production.
     */
    suspend operator fun invoke(language: Language) {
        val hasSetupLandelijkePush = pushMessagingRepository.hasSetupLandelijkePush()
        if (hasSetupLandelijkePush) {
            val bucket = pushMessagingRepository.getLandelijkePushBucket()
            cloudMessagingRepository.reset(bucket)
        }

        // The stored bucket must be read and reset before this point. Once the new bucket is
        // saved, the previous one can no longer be found to unsubscribe from.
        val bucket = randomBucket()
        pushMessagingRepository.setLandelijkePushBucket(bucket)
        // The environment flag is computed on every call, so the subscription follows the
        // environment that is active at that moment.
        cloudMessagingRepository.subscribeToLandelijkePush(bucket, language, getEnvironment() == Environment.Production)
    }

    /**
     * Random.nextInt excludes its upper bound, so the +1 makes UNTIL_BUCKET reachable. With 0 and
     * 9 this gives 10 equally likely buckets.
     */
    private fun randomBucket() = Random.nextInt(FROM_BUCKET, UNTIL_BUCKET + 1)
}

const val FROM_BUCKET = 0
const val UNTIL_BUCKET = 9
