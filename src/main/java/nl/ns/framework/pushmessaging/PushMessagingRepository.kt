package nl.ns.framework.pushmessaging

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.model.Message

/**
 * Manages the server-side push target, login linkage, messages and national push bucket.
 */
interface PushMessagingRepository {
    /**
     * Creates a new push target if needed.
     *
     * @param firebaseToken
     * @param language
     */
    suspend fun createPushTarget(firebaseToken: String, language: Language)

    /**
     * Updates push target.
     *
     * @param firebaseToken
     * @param language
     * @param attempts
     */
    suspend fun updatePushTarget(firebaseToken: String, language: Language, attempts: Int = 0)

    /**
     * Stores push target.
     *
     * @param pushTarget
     */
    suspend fun storePushTarget(pushTarget: PushTarget)

    /**
     * Clears all messages, removes push target, push id, push groups and sets login state to false
     */
    suspend fun reset()

    /**
     * Clears push target
     */
    suspend fun removePushTarget()

    /**
     * Retrieve push target
     *
     * @return the push target.
     */
    suspend fun getPushTarget(): PushTarget?

    /**
     * Sets login to true in preferences.
     *
     * Also adds the push target to a push group
     */
    suspend fun addConsumerLoginInfo()

    /**
     * Sets login to false in preferences.
     */
    suspend fun removeLoginFromPush()

    /**
     * Send a test message for this push target
     */
    suspend fun sendTestMessage(): SendTestMessageResult

    /**
     * Retrieves messages
     */
    suspend fun getMessages(pushTarget: PushTarget): List<Message>

    /**
     * Sets the bucket of the landelijke push service
     */
    suspend fun setLandelijkePushBucket(bucket: Int)

    /**
     * Get a preference flag that indicates the setup for the national push notifications has been finished
     */
    suspend fun hasSetupLandelijkePush(): Boolean

    /**
     * Gets the user's bucket based on customer id
     */
    suspend fun getLandelijkePushBucket(): Int

    /**
     * Get a PushTarget using the last master push id
     */
    suspend fun getUnlinkedPushTarget(): PushTarget?

    /**
     * Synchronizes the notification channels
     */
    suspend fun syncChannels()
}
