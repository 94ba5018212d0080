package nl.ns.framework.pushmessaging.firebase

import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.storage.KeyValueStore

/**
 * Firebase cloud messaging repository implementation
 */
public class FirebaseCloudMessagingRepository(
    private val cloudMessagingDataSource: CloudMessagingDataSource,
    private val keyValueStore: KeyValueStore
) : CloudMessagingRepository {

    /**
     * Gets the active firebase token, if sth goes wrong it may produce an exception!
     */
    override suspend fun getToken(): String = cloudMessagingDataSource.getToken()

    /**
     * Any value other than true subscribes to the Acceptance environment.
     */
    override suspend fun subscribeToDisruption(
        disruptionId: String,
        language: Language,
        isProductionEnvironment: Boolean
    ) = cloudMessagingDataSource.subscribeToDisruption(
        disruptionId,
        language,
        if (isProductionEnvironment)
            Environment.Production
        else
            Environment.Acceptance
    )

    /**
     * Returns true once all national push subscriptions have been reset
     */
    override fun hasResetAllNationalPushSubscriptions(): Boolean =
        keyValueStore.getBoolean(NATIONAL_PUSH_RESET_ALL, false)

    /**
     * Unsubscribes the bucket from all languages and environments, not only the current ones.
     */
    override fun reset(
        landelijkePushBucket: Int
    ) = cloudMessagingDataSource.unsubscribeFromLandelijkePush(landelijkePushBucket)

    /**
     * Resets all topics to which the app could have subscribed for national pushes
     */
    override fun resetAllNationalPushSubscriptions() {
        (0..9).forEach(::reset)
        keyValueStore.setBoolean(NATIONAL_PUSH_RESET_ALL, true)
    }

    override fun subscribeToLandelijkePush(
        bucket: Int,
        language: Language,
        isProductionEnvironment: Boolean
    ) = cloudMessagingDataSource.subscribeToLandelijkePush(
        bucket,
        language,
        if (isProductionEnvironment)
            Environment.Production
        else
            Environment.Acceptance
    )

    /**
     * The key keeps the reset flag in the store across app launches, so renaming it makes
     * hasResetAllNationalPushSubscriptions return false again.
     */
    private companion object {
        private const val NATIONAL_PUSH_RESET_ALL = "NATIONAL_PUSH_RESET_ALL"
    }
}
