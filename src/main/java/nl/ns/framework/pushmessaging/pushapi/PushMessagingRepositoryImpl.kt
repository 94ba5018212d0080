/*
 * Coordinates push registration between the server, local storage and Android notification
 * channels. The stored PushTarget, a pushId plus a targetId, is the shared state. Most operations
 * read it from the local data source and send it to the remote one, and they write back a new
 * pushId when the server returns a different one. createPushTarget and updatePushTarget rethrow
 * CancellationException, ignore IOException and log other errors. getMessages, sendTestMessage and
 * syncChannels have no handlers, so their errors reach the caller. A target that could not be
 * unlinked is kept separately as the unlinked target.
 */
package nl.ns.framework.pushmessaging.pushapi

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.IOException
import java.util.concurrent.CancellationException
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.framework.pushmessaging.PushTarget
import nl.ns.framework.pushmessaging.SendTestMessageResult
import nl.ns.framework.pushmessaging.exception.MissingAuthenticationHeaderException
import nl.ns.framework.pushmessaging.exception.PushTargetNotFoundException
import nl.ns.framework.pushmessaging.model.Message
import nl.ns.framework.pushmessaging.pushapi.network.dto.toMessages
import nl.ns.framework.pushmessaging.pushapi.network.mapper.SendTestMessageMapper
import timber.log.Timber

/**
 * Retry limit for handleMissingAuthentication: with the value 1, a call starting at attempts 0
 * retries once, and the retry, at attempts 1, stops.
 */
internal const val MAX_ATTEMPTS = 1

internal class PushMessagingRepositoryImpl(
    private val remoteDataSource: PushMessagingRemoteDataSource,
    private val localDataSource: PushMessagingLocalDataSource,
    private val notificationManagerDataSource: NotificationManagerDataSource,
    private val sendTestMessageMapper: SendTestMessageMapper,
    private val checkUserLoggedIn: CheckUserLoggedIn,
) : PushMessagingRepository {

    /**
     * Service keys that never get an Android channel: syncChannels removes them from the server
     * list and deletes the channel with that id.
     */
    private val excludedServiceKeys = listOf("PARLEY")

    override suspend fun addConsumerLoginInfo() {
        val pushTarget = localDataSource.pushTarget
        try {
            if (pushTarget == null) {
                Timber.w("PushMessaging: Can't add loginInfo to empty pushTarget.")
            } else {
                val pushTargetEntry = remoteDataSource.addConsumerLoginInfo(pushTarget)
                // Only when the server answers with a different pushId is the stored target
                // replaced, and the local targetId is kept.
                if (pushTargetEntry.pushId != pushTarget.pushId) {
                    storePushTarget(PushTarget(pushTargetEntry.pushId, pushTarget.targetId))
                }
            }
        } catch (exception: Exception) {
            // Any Exception, from the network or from storage, is only logged and not rethrown.
            Timber.w(exception)
        }
    }

    override suspend fun createPushTarget(
        firebaseToken: String,
        language: Language,
    ) {
        try {
            val pushTargetEntry = remoteDataSource.createPushTarget(firebaseToken, language)
            // The target is stored only after a successful response; on failure the previously
            // stored target stays as it was.
            localDataSource.pushTarget = PushTarget(pushTargetEntry.pushId, pushTargetEntry.targetId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: IOException) {
            // Network failures are silently ignored
        } catch (exception: Exception) {
            Timber.w(exception)
        }
    }

    override suspend fun getLandelijkePushBucket(): Int {
        // Requires a bucket stored earlier with setLandelijkePushBucket; hasSetupLandelijkePush
        // reports whether one exists.
        return localDataSource.landelijkePushBucket!!
    }

    override suspend fun getMessages(pushTarget: PushTarget): List<Message> {
        return remoteDataSource.getMessages(pushTarget).messages.toMessages()
    }

    override suspend fun getPushTarget(): PushTarget? {
        return localDataSource.pushTarget
    }

    override suspend fun getUnlinkedPushTarget(): PushTarget? {
        return localDataSource.unlinkedPushTarget
    }

    override suspend fun hasSetupLandelijkePush(): Boolean {
        return localDataSource.landelijkePushBucket != null
    }

    override suspend fun removeLoginFromPush() {
        // The body runs only when a target is stored. The elvis branch logs a warning when there
        // is none, because the try expression never yields null.
        localDataSource.pushTarget?.let {
            try {
                val pushTargetEntry = remoteDataSource.removeLoginInfo(it)
                if (pushTargetEntry.pushId != it.pushId) {
                    storePushTarget(PushTarget(pushTargetEntry.pushId, it.targetId))
                }
                // A successful unlink clears any target left over from an earlier failed unlink.
                clearUnlinkedPushTarget()
            } catch (exception: Exception) {
                Timber.i("PushMessaging: Unlink was not possible. Save unlinked push target.")
                // On failure the current target is recorded as unlinked so that
                // getUnlinkedPushTarget can expose it; the stored pushTarget itself is kept.
                saveUnlinkedPushTarget(it)
                Timber.w(exception)
            }
        }
            ?: Timber.w("PushMessaging: Can't remove loginInfo from empty pushTarget.")
    }

    override suspend fun removePushTarget() {
        // Forgets only the current target. The unlinked target and the bucket stay stored, unlike
        // reset, which clears all of them.
        localDataSource.pushTarget = null
    }

    override suspend fun reset() {
        localDataSource.reset()
    }

    override suspend fun sendTestMessage(): SendTestMessageResult {
        // Returns NoPushId without a network call when no target is stored; otherwise the mapper
        // turns the server result into a SendTestMessageResult.
        if (localDataSource.pushTarget == null) return SendTestMessageResult.NoPushId
        val result = remoteDataSource.sendTestMessage(localDataSource.pushTarget!!.pushId)
        return sendTestMessageMapper.map(result)
    }

    override suspend fun setLandelijkePushBucket(bucket: Int) {
        localDataSource.landelijkePushBucket = bucket
    }

    override suspend fun storePushTarget(pushTarget: PushTarget) {
        localDataSource.pushTarget = pushTarget
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun syncChannels() {
        // Order matters here. The fixed channels and the server-listed channels are created before
        // permissions are read, because getAndroidChannelPermissions looks up each service's
        // channel by key.
        notificationManagerDataSource.createCustomChannels()
        // Requires a stored push target, because its ids are sent with the services request.
        val pushTarget = localDataSource.pushTarget as PushTarget
        val remoteChannels = remoteDataSource.getServices(
            pushId = pushTarget.pushId,
            targetId = pushTarget.targetId,
        )
            .currentTarget.services
            .filter { !excludedServiceKeys.contains(it.serviceKey) }
        notificationManagerDataSource.createChannels(remoteChannels)
        // Deletes the channel of each excluded key, such as PARLEY, from the device.
        excludedServiceKeys.forEach {
            notificationManagerDataSource.deleteChannel(it)
        }
        val localChannelStates = notificationManagerDataSource.getAndroidChannelPermissions(remoteChannels)
        // Keeps only channels whose device state differs from the server's enabled flag. For
        // example, if the server says a service is enabled but the user blocked its channel, the
        // pair (key, false) is kept and sent, while matching pairs are dropped.
        val modifiedChannelStates = localChannelStates.filter { localChannelState ->
            val remoteChannel = remoteChannels.find { remoteChannel -> remoteChannel.serviceKey == localChannelState.first }
            remoteChannel != null && remoteChannel.enabled != localChannelState.second
        }

        // No request is made when nothing differs.
        if (modifiedChannelStates.isNotEmpty()) {
            remoteDataSource.updateChannelPermissions(pushTarget.pushId, pushTarget.targetId, modifiedChannelStates)
        }
    }

    override suspend fun updatePushTarget(firebaseToken: String, language: Language, attempts: Int) {
        try {
            // Requires a stored target. The response is discarded, so the stored ids are not
            // changed here.
            val pushTarget = localDataSource.pushTarget as PushTarget
            remoteDataSource.updatePushTarget(pushTarget.pushId, pushTarget.targetId, firebaseToken, language)
        } catch (exception: PushTargetNotFoundException) {
            Timber.w("Unable to update push target, creating new push target.")
            // An unknown target on the server leads to registering a new one, which replaces the
            // stored target.
            createPushTarget(firebaseToken, language)
        } catch (exception: MissingAuthenticationHeaderException) {
            // The specific exceptions are caught before the general IOException and Exception
            // handlers so that they reach their own branches.
            handleMissingAuthentication(attempts, firebaseToken, language)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: IOException) {
            // Network failures are silently ignored
        } catch (exception: Exception) {
            Timber.w(exception)
        }
    }

    /**
     * Handles a [MissingAuthenticationHeaderException] while updating the push target.
     *
     * [removeLoginFromPush] is only called when the user is no longer logged in.
     * Here, only one retry is allowed to avoid looping further.
     *
     * The [attempts] parameter limits the retries to prevent continuous attempts.
     */
    private suspend fun handleMissingAuthentication(attempts: Int, firebaseToken: String, language: Language) {
        // Example: with attempts 0 and the consumer logged out, the login link is removed and the
        // update is retried with 1. If that attempt fails the same way, 1 >= 1 ends it with an
        // error log. A logged-in consumer is not retried at all.
        val isConsumerLoggedIn = checkUserLoggedIn.isConsumerLoggedIn()
        if (isConsumerLoggedIn || attempts >= MAX_ATTEMPTS) {
            Timber.e("Failed to update push target due to missing authentication header.IsConsumerLoggedIn: $isConsumerLoggedIn on attempt $attempts",)
        } else {
            Timber.i("PushMessaging: Calling removeLoginFromPush after MissingAuthenticationHeader exception")
            removeLoginFromPush()
            // The retry goes through updatePushTarget again, so its own catch blocks handle the
            // second outcome.
            updatePushTarget(firebaseToken, language, attempts + 1)
        }
    }

    private fun clearUnlinkedPushTarget() {
        // Setting null removes both unlinked keys from storage.
        localDataSource.unlinkedPushTarget = null
    }

    private fun saveUnlinkedPushTarget(pushTarget: PushTarget) {
        localDataSource.unlinkedPushTarget = pushTarget
    }
}
