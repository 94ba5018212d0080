/*
 * The HTTP layer the SDK sends through: a client executes a request and reports to a listener, and
 * plain data classes serve as the SDK's own request and response.
 */
package com.lorrovia.sdk.ubform.net.http

/**
 * Sends the SDK's requests. The SDK brings a Volley-based one; an app may hand in its own.
 */
interface LorroviaHttpClient {
    fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener)
}

interface LorroviaHttpRequest {
    val method: String
    val url: String
    val headers: Map<String, String>?
    val body: String?
}

interface LorroviaHttpResponse {
    /**
     * All three are null when no answer arrived, because the Volley adapter builds them from a
     * missing network response.
     */
    val statusCode: Int?
    val headers: Map<String, String>?
    val body: String?
}

/**
 * onSuccess is called for a 2xx answer, onFailure for any other answer or when none came.
 */
interface LorroviaHttpListener {
    fun onSuccess(response: LorroviaHttpResponse)
    fun onFailure(response: LorroviaHttpResponse)
}

internal data class UbHttpRequest(
    override val method: String,
    override val url: String,
    override val headers: Map<String, String>?,
    override val body: String? = null
) : LorroviaHttpRequest

internal data class UbHttpResponse(
    override val statusCode: Int?,
    override val headers: Map<String, String>?,
    override val body: String?
) : LorroviaHttpResponse

/**
 * The message carries the status, for example "Request failed with status 404", or "null" when no
 * answer came.
 */
internal class LorroviaHttpException(val response: LorroviaHttpResponse) :
    Exception("Request failed with status ${response.statusCode}")
