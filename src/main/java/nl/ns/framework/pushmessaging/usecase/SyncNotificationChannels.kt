/*
 * Asks the push messaging repository to synchronize the notification channels, adding nothing
 * else.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository

class SyncNotificationChannels(private val pushMessagingRepository: PushMessagingRepository) {

    suspend operator fun invoke() {
        pushMessagingRepository.syncChannels()
    }
}
