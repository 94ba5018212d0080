/*
 * Pushes a language change to push messaging: it fetches the cloud messaging token, re-registers
 * the push target with that token and language, then runs setupLandelijkePush.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.PushMessagingRepository

internal class UpdateLanguageImpl(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val pushMessagingRepository: PushMessagingRepository,
    private val setupLandelijkePush: SetupLandelijkePush
) : UpdateLanguage {
    override suspend fun invoke(language: Language) {
        val token = cloudMessagingRepository.getToken()
        pushMessagingRepository.updatePushTarget(token, language)
        // Runs only after updatePushTarget returns, because an exception from either earlier call
        // ends invoke first.
        setupLandelijkePush(language)
    }
}
