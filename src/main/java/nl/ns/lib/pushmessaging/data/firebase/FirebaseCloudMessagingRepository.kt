/*
 * Thin repository over CloudMessagingDataSource that maps a production flag to
 * Environment.Production or Environment.Acceptance, so callers of this layer cannot select
 * Environment.Dynamic.
 */
package nl.ns.lib.pushmessaging.data.firebase

import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository

internal class FirebaseCloudMessagingRepository(
    cloudMessagingDataSource: CloudMessagingDataSource
) : CloudMessagingRepository {

    private val dataSource = cloudMessagingDataSource

    override suspend fun getToken(): String {
        return dataSource.getToken()
    }

    /**
     * Resetting only drops the given bucket's LandelijkePush topics; disruption subscriptions are
     * left untouched.
     */
    override fun reset(landelijkePushBucket: Int) {
        dataSource.unsubscribeFromLandelijkePush(landelijkePushBucket)
    }

    /**
     * Example: isProductionEnvironment = false subscribes to the disruption topic generated for
     * Environment.Acceptance.
     */
    override suspend fun subscribeToDisruption(disruptionId: String, language: Language, isProductionEnvironment: Boolean) {
        dataSource.subscribeToDisruption(
            disruptionId = disruptionId,
            language = language,
            environment = if (isProductionEnvironment) Environment.Production else Environment.Acceptance
        )
    }

    override fun subscribeToLandelijkePush(bucket: Int, language: Language, isProductionEnvironment: Boolean) {
        dataSource.subscribeToLandelijkePush(
            bucket = bucket,
            language = language,
            environment = if (isProductionEnvironment) Environment.Production else Environment.Acceptance
        )
    }
}
