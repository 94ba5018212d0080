package nl.ns.lib.pushmessaging.domain

import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.domain.model.Message

/**
 * Suspend operations for managing the push target and its messages; getPushTarget returns null
 * while no push target is stored.
 */
interface PushMessagingRepository {
    suspend fun addConsumerLoginInfo()
    suspend fun createPushTarget(firebaseToken: String, language: Language)
    suspend fun updatePushTarget(firebaseToken: String, language: Language)
    suspend fun removeLoginFromPush()
    suspend fun removePushTarget()
    suspend fun getPushTarget(): PushTarget?
    suspend fun storePushTarget(pushTarget: PushTarget)
    suspend fun reset()
    /**
     * Bucket value is stored here and passed to CloudMessagingRepository for landelijke push
     * subscription and reset.
     */
    suspend fun getLandelijkePushBucket(): Int
    suspend fun setLandelijkePushBucket(bucket: Int)
    suspend fun getMessages(pushTarget: PushTarget): List<Message>
    suspend fun hasSetupLandelijkePush(): Boolean
    suspend fun syncChannels()
    suspend fun sendTestMessage(): SendTestMessageResult
}
