/*
 * Carries telemetry logs on a request as a Base64 header named telemetry-data, and
 * getTelemetryFromHeader reverses the encoding that addTelemetryToHeader applies.
 */
package com.lorrovia.sdk.ubform.net.http

import android.util.Base64
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun LorroviaHttpRequest.addTelemetryToHeader(telemetry: TelemetryClient): Flow<LorroviaHttpRequest> {
    // Each logs value emitted gives one request, so the returned flow follows the telemetry
    // stream.
    return telemetry.logs.map { logsJson ->
        if (logsJson.isEmpty()) {
            // With no logs, the request passes through unchanged.
            return@map this
        }
        // Base64.DEFAULT wraps long output and ends with a newline, so the newlines are removed to
        // keep the value on one header line.
        val encodedLog = Base64.encodeToString(logsJson.toByteArray(), Base64.DEFAULT).replace("\n", "")
        object : LorroviaHttpRequest {
            override val method: String = this@addTelemetryToHeader.method
            override val url: String = this@addTelemetryToHeader.url
            override val headers = this@addTelemetryToHeader.headers?.plus("telemetry-data" to encodedLog)
            override val body: String? = this@addTelemetryToHeader.body
        }
    }
}

internal fun LorroviaHttpRequest.getTelemetryFromHeader(): String? {
    // Returns null when the header is absent.
    return headers?.get("telemetry-data")?.let { Base64.decode(it, Base64.DEFAULT) }?.toString(Charsets.UTF_8)
}
