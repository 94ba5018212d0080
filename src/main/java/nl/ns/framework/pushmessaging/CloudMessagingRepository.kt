package nl.ns.framework.pushmessaging

import nl.ns.framework.localization.Language

/**
 * Wraps the cloud messaging token and topic subscriptions for disruption and national push.
 */
interface CloudMessagingRepository {
    /**
     * Retrieves an FCM token
     *
     * @return FCM token String object.
     */
    suspend fun getToken(): String

    /**
     * Returns true if reset of national push subscriptions is performed already
     */
    fun hasResetAllNationalPushSubscriptions(): Boolean

    /**
     * Resets national push subscriptions for the given bucket.
     */
    fun reset(
        landelijkePushBucket: Int
    )

    /**
     * Clear all existing national pushes subscriptions
     */
    fun resetAllNationalPushSubscriptions()

    /**
     * Subscribes to push messages for the given disruption
     */
    suspend fun subscribeToDisruption(
        disruptionId: String,
        language: Language,
        isProductionEnvironment: Boolean
    )

    /**
     * Subscribes to the right topics for national push based on the customer bucket for the customer id
     */
    fun subscribeToLandelijkePush(
        bucket: Int,
        language: Language,
        isProductionEnvironment: Boolean
    )
}
