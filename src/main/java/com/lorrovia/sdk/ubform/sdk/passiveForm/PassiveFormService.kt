/*
 * Talks to the server for passive feedback: it fetches a form's structure and posts filled-in
 * answers. Every request first gets telemetry added to its header. A submit response without an id
 * emits an empty id.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpResponse
import com.lorrovia.sdk.ubform.net.http.addTelemetryToHeader
import com.lorrovia.sdk.ubform.net.http.send
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The opt-in covers the flatMapConcat used in send.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class PassiveFormService(
    private val httpClient: LorroviaHttpClient,
    private val requestBuilder: RequestBuilderInterface,
    private val telemetryClient: TelemetryClient
) {

    /**
     * The form's structure as the server sends it.
     */
    fun getForm(formId: String): Flow<String> =
        send(requestBuilder.requestGetPassiveForm(formId)).map { it.body.orEmpty() }

    /**
     * Sends a filled-in form; emits the id the server gave the feedback.
     */
    fun submitForm(payload: JSONObject): Flow<String> =
        send(requestBuilder.requestPostPassiveFormResult(payload)).map { JSONObject(it.body.orEmpty()).optString("id") }

    /**
     * addTelemetryToHeader yields a flow of the request, and flatMapConcat sends each request it
     * emits in turn and passes on the responses.
     */
    private fun send(request: LorroviaHttpRequest): Flow<LorroviaHttpResponse> =
        request.addTelemetryToHeader(telemetryClient).flatMapConcat { httpClient.send(it) }
}
