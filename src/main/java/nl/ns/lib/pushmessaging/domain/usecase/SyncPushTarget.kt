/*
 * Registers or refreshes the push target with the current cloud messaging token and configured
 * language. It creates the target when none is stored and updates it otherwise.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class SyncPushTarget(
    private val pushMessagingRepository: PushMessagingRepository,
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {
    suspend operator fun invoke() {
        val firebaseToken = cloudMessagingRepository.getToken()
        val storedPushTarget = pushMessagingRepository.getPushTarget()
        val currentLanguage = getConfiguredLanguage()
        // Only whether a target is stored picks the branch, so an update is sent even when the
        // token and language are unchanged.
        if (storedPushTarget == null) {
            pushMessagingRepository.createPushTarget(firebaseToken, currentLanguage)
        } else {
            pushMessagingRepository.updatePushTarget(firebaseToken, currentLanguage)
        }
    }
}
