/*
 * Clears push state after an environment switch. If landelijke push was set up, it reads the
 * stored bucket and resets the cloud messaging side for that bucket. It then resets the push
 * repository in every case, so the bucket is read before that reset.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.PushMessagingRepository

class OnEnvironmentSwitched(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke() {
        if (pushMessagingRepository.hasSetupLandelijkePush()) {
            val bucket = pushMessagingRepository.getLandelijkePushBucket()

            cloudMessagingRepository.reset(bucket)
        }

        pushMessagingRepository.reset()
    }
}
