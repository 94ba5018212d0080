/*
 * Keeps the device's push registration in step between local storage and the push server: remote
 * calls create a target, update it or change its login info, and the returned ids are written to
 * the local data source, which the other methods read from. The registration calls log and swallow
 * their errors instead of throwing. Channel sync needs a stored target; it builds Android
 * notification channels from the server's service list, then reports back only the permissions
 * that differ from the server's view.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import androidx.annotation.RequiresApi
import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.data.pushapi.network.dto.toMessages
import nl.ns.lib.pushmessaging.data.pushapi.network.mapper.SendTestMessageMapper
import nl.ns.lib.pushmessaging.data.pushapi.network.response.PushServiceEntryResponse
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushTarget
import nl.ns.lib.pushmessaging.domain.SendTestMessageResult
import nl.ns.lib.pushmessaging.domain.exception.PushTargetNotFoundException
import nl.ns.lib.pushmessaging.domain.model.Message
import timber.log.Timber

class PushMessagingRepositoryImpl(
    private val remoteDataSource: PushMessagingRemoteDataSource,
    private val localDataSource: PushMessagingLocalDataSource,
    private val notificationManagerDataSource: NotificationManagerDataSource,
    private val sendTestMessageMapper: SendTestMessageMapper
) : PushMessagingRepository {

    // Service keys that get no server-driven notification channel; their channels are deleted on sync.
    private val managedServiceKeys = listOf("PARLEY")

    override suspend fun createPushTarget(firebaseToken: String, language: Language) {
        try {
            val pushTargetResponse = remoteDataSource.createPushTarget(firebaseToken, language)
            // The target is stored only after the remote call succeeds, so on failure any
            // previously stored target stays as it was.
            localDataSource.pushTarget = PushTarget(pushTargetResponse.pushId, pushTargetResponse.targetId)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    override suspend fun addConsumerLoginInfo() {
        // Without a stored target there is nothing to attach login info to, so this returns
        // without a network call.
        val pushTarget = localDataSource.pushTarget ?: run {
            Timber.w("PushMessaging: Can't add loginInfo to empty pushTarget.")
            return
        }
        try {
            val pushTargetResponse = remoteDataSource.addConsumerLoginInfo(pushTarget)
            // The server may answer with a new pushId; only that id is replaced, the stored
            // targetId is kept, and nothing is written when the id is unchanged.
            if (pushTargetResponse.pushId != pushTarget.pushId) {
                val newPushTarget = PushTarget(pushTargetResponse.pushId, pushTarget.targetId)
                storePushTarget(newPushTarget)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    @RequiresApi(26)
    override suspend fun syncChannels() {
        // Custom channels are created first, before the server-driven ones below.
        notificationManagerDataSource.createCustomChannels()

        // Throws when no target is stored, and nothing here catches it, so callers must ensure a
        // target exists.
        val pushTarget = localDataSource.pushTarget as PushTarget
        val pushId = pushTarget.pushId
        val targetId = pushTarget.targetId

        val serverServices: List<PushServiceEntryResponse> = remoteDataSource
            .getServices(pushId, targetId)
            .currentTarget
            .services
            .filter { service ->
                !managedServiceKeys.contains(service.serviceKey)
            }

        notificationManagerDataSource.createChannels(serverServices)
        // Deleting after creation removes any channel that a managed key may have received
        // earlier.
        for (managedServiceKey in managedServiceKeys) {
            notificationManagerDataSource.deleteChannel(managedServiceKey)
        }
        val androidPermissions: List<Pair<String, Boolean>> = notificationManagerDataSource
            .getAndroidChannelPermissions(serverServices)
        // Keeps only channels whose key matches a server service and whose local enabled flag
        // differs; for example, server enabled=true with pair ("X", false) is sent, while an equal
        // flag or an unknown key is dropped.
        val permissionsToSend = androidPermissions.filter { item ->
            val serverService: PushServiceEntryResponse? = serverServices.firstOrNull { serverService ->
                serverService.serviceKey == item.first
            }
            serverService != null && serverService.enabled != item.second
        }
        // When local and server states already agree, the update call is skipped.
        if (permissionsToSend.isEmpty()) return

        remoteDataSource.updateChannelPermissions(pushId, targetId, permissionsToSend)
    }

    override suspend fun getPushTarget(): PushTarget? {
        return localDataSource.pushTarget
    }

    override suspend fun removeLoginFromPush() {
        val pushTarget = localDataSource.pushTarget ?: run {
            Timber.w("PushMessaging: Can't remove loginInfo from empty pushTarget.")
            return
        }
        try {
            val pushTargetResponse = remoteDataSource.removeLoginInfo(pushTarget)
            if (pushTargetResponse.pushId != pushTarget.pushId) {
                val newPushTarget = PushTarget(pushTargetResponse.pushId, pushTarget.targetId)
                storePushTarget(newPushTarget)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    override suspend fun removePushTarget() {
        localDataSource.pushTarget = null
    }

    override suspend fun reset() {
        localDataSource.reset()
    }

    override suspend fun storePushTarget(pushTarget: PushTarget) {
        localDataSource.pushTarget = pushTarget
    }

    override suspend fun updatePushTarget(firebaseToken: String, language: Language) {
        try {
            // With no stored target the cast throws, which lands in the generic catch below and is
            // only logged.
            val pushTarget = localDataSource.pushTarget as PushTarget
            remoteDataSource.updatePushTarget(pushTarget.pushId, pushTarget.targetId, firebaseToken, language)
        } catch (e: PushTargetNotFoundException) {
            Timber.w("Unable to update push target, creating new push target.")
            createPushTarget(firebaseToken, language)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    override suspend fun setLandelijkePushBucket(bucket: Int) {
        localDataSource.landelijkePushBucket = bucket
    }

    override suspend fun getLandelijkePushBucket(): Int {
        // Throws when no bucket is stored; callers should check hasSetupLandelijkePush first.
        return localDataSource.landelijkePushBucket!!
    }

    override suspend fun hasSetupLandelijkePush(): Boolean {
        // A stored bucket is the only marker of whether setup has happened.
        return localDataSource.landelijkePushBucket != null
    }

    override suspend fun getMessages(pushTarget: PushTarget): List<Message> {
        val messagesResponse = remoteDataSource.getMessages(pushTarget)
        return messagesResponse.messages.toMessages()
    }

    override suspend fun sendTestMessage(): SendTestMessageResult {
        // Returns NoPushId without contacting the server when no target is stored.
        if (localDataSource.pushTarget == null) return SendTestMessageResult.NoPushId
        val testMessageResponse = remoteDataSource.sendTestMessage(localDataSource.pushTarget!!.pushId)
        return sendTestMessageMapper.map(testMessageResponse)
    }
}
