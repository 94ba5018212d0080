/*
 * Declares the cloud messaging contract: getToken may throw IOException, and disruption or
 * landelijke push subscriptions take a language and a production environment flag.
 */
package nl.ns.lib.pushmessaging.domain

import java.io.IOException
import nl.ns.framework.localization.Language

/**
 * Only subscribeToDisruption and getToken suspend.
 */
interface CloudMessagingRepository {
    @Throws(IOException::class)
    suspend fun getToken(): String
    suspend fun subscribeToDisruption(disruptionId: String, language: Language, isProductionEnvironment: Boolean)
    fun subscribeToLandelijkePush(bucket: Int, language: Language, isProductionEnvironment: Boolean)
    fun reset(landelijkePushBucket: Int)
}
