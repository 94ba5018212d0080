/*
 * Calls the remote push service for push targets, messages, service permissions, account links and
 * test messages. Every method except getMessages first switches to the injected dispatcher. Each
 * method builds a request from its arguments, calls the matching PushApiService method and returns
 * that result's payload. Most failures are logged with Timber and rethrown unchanged. The
 * exceptions are updatePushTarget, which turns one specific 404 into PushTargetNotFoundException,
 * and updateChannelPermissions, which reports a non-success status as false. No state is kept
 * between calls beyond the service and dispatcher.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.data.pushapi.network.request.AddLinkTargetRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.CreatePushTargetRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.SendTestMessageRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.UpdatePushTargetRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.UpdateServiceRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.response.GetMessagesResponse
import nl.ns.lib.pushmessaging.data.pushapi.network.response.GetServicesResponse
import nl.ns.lib.pushmessaging.data.pushapi.network.response.LinkTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.PushTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse
import nl.ns.lib.pushmessaging.domain.PushTarget
import nl.ns.lib.pushmessaging.domain.exception.PushTargetNotFoundException
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * The dispatcher can be swapped through the constructor; otherwise the IO dispatcher is used.
 */
internal class PushMessagingRemoteDataSourceImpl(
    private val service: PushApiService,
    private val dispatcher: CoroutineDispatcher = DEFAULT_DISPATCHER
) : PushMessagingRemoteDataSource {

    companion object {
        private val DEFAULT_DISPATCHER = Dispatchers.IO
    }


    override suspend fun createPushTarget(
        firebaseToken: String,
        language: Language
    ): PushTargetResponse = withContext(dispatcher) {
        // Sends the Firebase token and the Language enum's name, together with two fixed strings
        // the service expects.
        service.createTarget(
            request = CreatePushTargetRequest(
                firebaseToken,
                language.name,
                "FCM-NSAPP",
                "ANDROID"
            )
        ).payload
    }

    override suspend fun updatePushTarget(
        pushId: String,
        targetId: String,
        firebaseToken: String?,
        language: Language
    ): PushTargetResponse = withContext(dispatcher) {
        // A null firebaseToken is passed through as null, so only the language may be updated.
        val request = UpdatePushTargetRequest(
            firebaseToken = firebaseToken,
            language = language.name
        )
        try {
            service.updateTarget(
                pushId = pushId,
                targetId = targetId,
                request = request,
            ).payload
        } catch (error: HttpException) {
            // Only a 404 whose error body contains the not-found text becomes the domain
            // exception. A 404 with any other body, or one with no response, is rethrown as the
            // original HttpException.
            if (error.code() == 404 && error.response()?.isTargetNotFound() == true) {
                throw PushTargetNotFoundException()
            } else {
                throw error
            }
        }
    }

    override suspend fun getMessages(
        pushTarget: PushTarget,
    ): GetMessagesResponse {
        // Passes both ids from the PushTarget straight to the service.
        return service.getMessages(pushTarget.pushId, targetId = pushTarget.targetId).payload
    }

    override suspend fun getServices(
        pushId: String,
        targetId: String,
    ): GetServicesResponse = withContext(dispatcher) {
        try {
            service.getServices(pushId, targetId).payload
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    override suspend fun updateChannelPermissions(
        pushId: String,
        targetId: String,
        changedPermissions: List<Pair<String, Boolean>>
    ): Boolean = withContext(dispatcher) {
        try {
            // Pairs are sent one request each, in list order. For an empty list no request is made
            // and the method returns true.
            for (permission in changedPermissions) {
                val request = UpdateServiceRequest(serviceKey = permission.first, enabled = permission.second)
                val response = service.updateService(pushId, targetId, request)

                // The first non-success status stops the loop, and updates already sent stay
                // applied. For example, with [("a", true), ("b", false)], a 500 on "a" means "b"
                // is never sent and the method returns false.
                if (response.isSuccessful.not()) {
                    val exception = InvalidResponseException(response.code())
                    Timber.w(exception)
                    return@withContext false
                }
            }
            true
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    override suspend fun addConsumerLoginInfo(pushTarget: PushTarget): LinkTargetResponse = withContext(dispatcher) {
        try {
            val request = AddLinkTargetRequest("MYNS", true)
            service.linkTarget(pushId = pushTarget.pushId, targetId = pushTarget.targetId, request = request).payload
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    override suspend fun removeLoginInfo(pushTarget: PushTarget): LinkTargetResponse = withContext(dispatcher) {
        try {
            service.deleteLinkTarget(pushId = pushTarget.pushId, targetId = pushTarget.targetId).payload
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    override suspend fun sendTestMessage(pushId: String): SendTestMessageResponse = withContext(dispatcher) {
        try {
            val sendTestMessageRequest = SendTestMessageRequest(pushId)
            service.sendTestMessage(request = sendTestMessageRequest).payload
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    /**
     * Returns null when there is no error body, and the caller's == true check treats that null as
     * not found being false.
     */
    private fun Response<*>.isTargetNotFound() = this.errorBody()?.string()?.contains("Target not found")
}
