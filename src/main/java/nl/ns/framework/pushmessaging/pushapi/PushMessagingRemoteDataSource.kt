/*
 * Defines the network operations on push targets that the repository calls. They take plain ids or
 * a PushTarget and return the API response models. updatePushTarget accepts a null firebaseToken,
 * and updateChannelPermissions receives (serviceKey, enabled) pairs and reports the outcome as a
 * Boolean.
 */
package nl.ns.framework.pushmessaging.pushapi

import kotlin.Pair

import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.PushTarget
import nl.ns.framework.pushmessaging.pushapi.network.response.GetMessagesResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.GetServicesResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.LinkTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.PushTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse

interface PushMessagingRemoteDataSource {
    suspend fun createPushTarget(firebaseToken: String, language: Language): PushTargetResponse
    suspend fun updatePushTarget(pushId: String, targetId: String, firebaseToken: String?, language: Language): PushTargetResponse
    suspend fun getServices(pushId: String, targetId: String): GetServicesResponse
    suspend fun getMessages(pushTarget: PushTarget): GetMessagesResponse
    /**
     * Each pair is a serviceKey and whether its channel is enabled, as produced by
     * NotificationManagerDataSource.getAndroidChannelPermissions.
     */
    suspend fun updateChannelPermissions(pushId: String, targetId: String, changedPermissions: List<Pair<String, Boolean>>): Boolean
    suspend fun addConsumerLoginInfo(pushTarget: PushTarget): LinkTargetResponse
    suspend fun removeLoginInfo(pushTarget: PushTarget): LinkTargetResponse
    suspend fun sendTestMessage(pushId: String): SendTestMessageResponse
}
