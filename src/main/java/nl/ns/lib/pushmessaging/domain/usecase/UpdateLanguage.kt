/*
 * Fetches the current cloud messaging token and passes it with the given language to
 * updatePushTarget, always taking the update path without checking whether a push target is
 * stored.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class UpdateLanguage(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val pushMessagingRepository: PushMessagingRepository
) {
    suspend operator fun invoke(language: Language) {
        val firebaseToken = cloudMessagingRepository.getToken()
        pushMessagingRepository.updatePushTarget(firebaseToken, language)
    }
}
