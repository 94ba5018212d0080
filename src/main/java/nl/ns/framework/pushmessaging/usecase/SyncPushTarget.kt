/*
 * Keeps the stored push target in step with the current cloud messaging token and the configured
 * language. When no target exists it creates one. Otherwise it updates the existing one, after
 * first calling removeLoginFromPush if no consumer is logged in and an unlinked push target is
 * found.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.PushMessagingRepository

class SyncPushTarget(
    private val pushMessagingRepository: PushMessagingRepository,
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val checkUserLoggedIn: CheckUserLoggedIn
) {

    suspend operator fun invoke() {
        // The token is fetched once, before the branch, so both create and update receive the same
        // push id.
        val pushId = cloudMessagingRepository.getToken()
        val pushTarget = pushMessagingRepository.getPushTarget()
        if (pushTarget == null) {
            val language = getConfiguredLanguage.invoke()
            pushMessagingRepository.createPushTarget(pushId, language)
        } else {
            if (!checkUserLoggedIn.isConsumerLoggedIn()) {
                val unlinkedPushTarget = pushMessagingRepository.getUnlinkedPushTarget()
                if (unlinkedPushTarget != null) {
                    pushMessagingRepository.removeLoginFromPush()
                }
            }
            val language = getConfiguredLanguage.invoke()
            pushMessagingRepository.updatePushTarget(pushId, language)
        }
    }
}
