/*
 * Turns the callback client into a cold Flow: nothing is sent until the flow is collected, each
 * collection sends again, and the flow emits exactly one answer.
 */
package com.lorrovia.sdk.ubform.net.http

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends [request] when the flow is collected and emits the answer; a failed request ends the flow
 * with a [LorroviaHttpException].
 */
internal fun LorroviaHttpClient.send(request: LorroviaHttpRequest): Flow<LorroviaHttpResponse> = flow {
    val response = suspendCancellableCoroutine { continuation ->
        execute(request, object : LorroviaHttpListener {
            override fun onSuccess(response: LorroviaHttpResponse) {
                // The isActive check drops a second or late callback instead of resuming the
                // continuation twice.
                if (continuation.isActive) continuation.resume(response)
            }

            override fun onFailure(response: LorroviaHttpResponse) {
                if (continuation.isActive) continuation.resumeWithException(LorroviaHttpException(response))
            }
        })
    }
    emit(response)
}
