/*
 * Declares the suspend network operations around a push target. Registration from a Firebase token
 * and a language comes first and returns a PushTargetResponse. The later calls identify the target
 * by its push id and target id, either separately or wrapped in a PushTarget.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.data.pushapi.network.response.GetMessagesResponse
import nl.ns.lib.pushmessaging.data.pushapi.network.response.GetServicesResponse
import nl.ns.lib.pushmessaging.data.pushapi.network.response.LinkTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.PushTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse
import nl.ns.lib.pushmessaging.domain.PushTarget

interface PushMessagingRemoteDataSource {
    suspend fun createPushTarget(firebaseToken: String, language: Language): PushTargetResponse
    /**
     * firebaseToken may be null here, unlike in createPushTarget.
     */
    suspend fun updatePushTarget(
        pushId: String,
        targetId: String,
        firebaseToken: String?,
        language: Language,
    ): PushTargetResponse

    suspend fun sendTestMessage(pushId: String): SendTestMessageResponse
    suspend fun getMessages(pushTarget: PushTarget): GetMessagesResponse
    suspend fun getServices(pushId: String, targetId: String): GetServicesResponse
    /**
     * Each pair in changedPermissions holds a string key and the boolean to set for it, and the
     * result is only a success flag.
     */
    suspend fun updateChannelPermissions(
        pushId: String,
        targetId: String,
        changedPermissions: List<Pair<String, Boolean>>,
    ): Boolean

    /**
     * Linking yields the response object of the link call.
     */
    suspend fun addConsumerLoginInfo(pushTarget: PushTarget): LinkTargetResponse
    suspend fun removeLoginInfo(pushTarget: PushTarget): LinkTargetResponse
}
