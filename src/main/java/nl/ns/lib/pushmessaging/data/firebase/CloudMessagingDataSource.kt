/*
 * Contract for fetching a messaging token and for subscribing to disruption or bucket topics; only
 * getToken and subscribeToDisruption suspend.
 */
package nl.ns.lib.pushmessaging.data.firebase

import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment

internal interface CloudMessagingDataSource {
    suspend fun getToken(): String
    suspend fun subscribeToDisruption(disruptionId: String, language: Language, environment: Environment)
    fun subscribeToLandelijkePush(bucket: Int, language: Language, environment: Environment)
    fun unsubscribeFromLandelijkePush(bucket: Int)
}
