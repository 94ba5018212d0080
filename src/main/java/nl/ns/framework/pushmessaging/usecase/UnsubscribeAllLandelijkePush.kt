/*
 * Resets all national push subscriptions only while the cloud repository reports that this has not
 * yet happened. It then sets up national push again in the given language.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.CloudMessagingRepository

class UnsubscribeAllLandelijkePush(
    private val cloudMessagingRepository: CloudMessagingRepository,
    private val setupLandelijkePush: SetupLandelijkePush
) {

    suspend operator fun invoke(language: Language) {
        val hasReset = cloudMessagingRepository.hasResetAllNationalPushSubscriptions()
        if (!hasReset) {
            cloudMessagingRepository.resetAllNationalPushSubscriptions()

            // Setup picks a fresh random bucket from 0 to 9 and subscribes to it after the reset.
            setupLandelijkePush(language)
        }
    }
}
