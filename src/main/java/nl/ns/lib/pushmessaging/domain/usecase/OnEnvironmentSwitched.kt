/*
 * Resets push state after an environment switch, but only when landelijke push was set up.
 * Otherwise it does nothing.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class OnEnvironmentSwitched(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val pushMessagingRepository: PushMessagingRepository
) {
    suspend operator fun invoke() {
        if (!pushMessagingRepository.hasSetupLandelijkePush()) return
        val bucket = pushMessagingRepository.getLandelijkePushBucket()
        // The bucket is read while push state is still in place, and the cloud side is reset for
        // it before the push repository's own reset.
        cloudMessagingRepository.reset(bucket)
        pushMessagingRepository.reset()
    }
}
