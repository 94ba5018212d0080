/*
 * Wraps each push API call in a suspend function that hands back the call's payload, switching to
 * the injected dispatcher (IO by default) for every call except getMessages, which runs on the
 * caller's context. Most calls rethrow coroutine cancellation and I/O failures untouched, while
 * any other exception is logged as a warning and then rethrown, so callers always see the original
 * error. updateChannelPermissions reports failed updates as false instead of throwing, and
 * updatePushTarget turns certain HTTP errors into domain exceptions. The class keeps no state of
 * its own beyond the service and dispatcher.
 */
package nl.ns.framework.pushmessaging.pushapi

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.PushTarget
import nl.ns.framework.pushmessaging.exception.MissingAuthenticationHeaderException
import nl.ns.framework.pushmessaging.exception.PushTargetNotFoundException
import nl.ns.framework.pushmessaging.pushapi.network.request.AddLinkTargetRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.CreatePushTargetRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.SendTestMessageRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.UpdatePushTargetRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.UpdateServiceRequest
import nl.ns.framework.pushmessaging.pushapi.network.response.GetMessagesResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.GetServicesResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.LinkTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.PushTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * A remote data source for push messaging.
 */
internal class PushMessagingRemoteDataSourceImpl constructor(
    private val pushApiService: PushApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PushMessagingRemoteDataSource {

    // Whether the error body of this response reports that the push target was not found
    internal fun Response<*>.isTargetNotFound(): Boolean? =
        errorBody()?.string()?.contains("Target not found")

    /**
     * Links the target with a fixed request body; the two catches ahead of the generic one keep
     * coroutine cancellation and network failures out of the warning log.
     */
    override suspend fun addConsumerLoginInfo(
        pushTarget: PushTarget,
    ): LinkTargetResponse = withContext(dispatcher) {
        try {
            val requestBody = AddLinkTargetRequest("MYNS", true)
            pushApiService.linkTarget(
                pushTarget.pushId,
                pushTarget.targetId,
                requestBody,
            ).payload
        } catch (exception: CancellationException) {
            // CancellationException is an IllegalStateException, so without this earlier catch a
            // cancelled coroutine would fall into the generic branch and be logged as a failure.
            throw exception
        } catch (exception: IOException) {
            throw exception
        } catch (exception: Exception) {
            Timber.w(exception)
            throw exception
        }
    }

    /**
     * Builds the target with the given token, the enum name of the language and two fixed strings;
     * any failure propagates unlogged.
     */
    override suspend fun createPushTarget(
        firebaseToken: String,
        language: Language,
    ): PushTargetResponse = withContext(dispatcher) {
        val requestBody: CreatePushTargetRequest =
            CreatePushTargetRequest(firebaseToken, language.name, "FCM-NSAPP", "ANDROID")
        pushApiService.createTarget(requestBody).payload
    }

    /**
     * Has no withContext, so the request runs on whatever context the caller uses, and errors
     * propagate without logging.
     */
    override suspend fun getMessages(pushTarget: PushTarget): GetMessagesResponse =
        pushApiService.getMessages(
            pushId = pushTarget.pushId,
            targetId = pushTarget.targetId,
        ).payload

    override suspend fun getServices(
        pushId: String,
        targetId: String,
    ): GetServicesResponse = withContext(dispatcher) {
        try {
            pushApiService.getServices(pushId, targetId = targetId).payload
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: IOException) {
            throw exception
        } catch (exception: Exception) {
            Timber.w(exception)
            throw exception
        }
    }

    /**
     * Unlike the other wrapped calls, this one logs every exception, including cancellation and
     * I/O failures, before rethrowing it.
     */
    override suspend fun removeLoginInfo(
        pushTarget: PushTarget,
    ): LinkTargetResponse = withContext(dispatcher) {
        try {
            pushApiService.deleteLinkTarget(
                pushTarget.pushId,
                pushTarget.targetId,
            ).payload
        } catch (exception: Exception) {
            Timber.w(exception)
            throw exception
        }
    }

    override suspend fun sendTestMessage(pushId: String): SendTestMessageResponse =
        withContext(dispatcher) {
            try {
                pushApiService.sendTestMessage(
                    SendTestMessageRequest(pushId = pushId),
                ).payload
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: IOException) {
                throw exception
            } catch (exception: Exception) {
                Timber.w(exception)
                throw exception
            }
        }

    /**
     * Sends one update per pair, in list order, using the pair's first and second values. An empty
     * list sends nothing and returns true.
     */
    override suspend fun updateChannelPermissions(
        pushId: String,
        targetId: String,
        changedPermissions: List<Pair<String, Boolean>>,
    ): Boolean = withContext(dispatcher) {
        try {
            // Stops at the first update that fails
            for (permission in changedPermissions) {
                val requestBody: UpdateServiceRequest = UpdateServiceRequest(
                    permission.first,
                    permission.second,
                )
                val response = pushApiService.updateService(
                    pushId,
                    targetId = targetId,
                    requestBody,
                )

                // A non-success HTTP status does not throw here, so it is checked by hand; earlier
                // updates stay applied. For pairs A, B and C where B gets a 500, A is already
                // saved, C is never sent and false is returned.
                if (!response.isSuccessful) {
                    Timber.w(InvalidResponseException(response.code()))
                    return@withContext false
                }
            }
            return@withContext true
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: IOException) {
            throw exception
        } catch (exception: Exception) {
            Timber.w(exception)
            throw exception
        }
    }

    override suspend fun updatePushTarget(
        pushId: String,
        targetId: String,
        firebaseToken: String?,
        language: Language,
    ): PushTargetResponse = withContext(dispatcher) {
        // Built outside the try, so a failure while creating the request is not mapped below.
        val requestBody = UpdatePushTargetRequest(firebaseToken, language.name)
        try {
            pushApiService.updateTarget(
                pushId,
                targetId,
                requestBody,
            ).payload
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: IOException) {
            throw exception
        } catch (exception: HttpException) {
            // Both checks must hold: a 404 whose error body lacks the marker text, or has no error
            // body, falls through and is rethrown as the original HttpException. Reading the body
            // consumes it, so it is only read after the status matches.
            if (exception.code() == HttpURLConnection.HTTP_NOT_FOUND && exception.response()
                    ?.isTargetNotFound() == true
            ) {
                throw PushTargetNotFoundException()
            }

            // For example, 401 becomes MissingAuthenticationHeaderException, while a 500 reaches
            // the final throw unchanged. HTTP errors are not logged in this method.
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw MissingAuthenticationHeaderException()
            }
            throw exception
        }
    }
}
