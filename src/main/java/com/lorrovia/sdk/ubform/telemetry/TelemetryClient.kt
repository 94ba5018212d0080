/*
 * Calls are recorded as timestamped entries while consent is on, drained as one JSON string each
 * time logs is collected, and turned into JSON by a TelemetryMapper.
 */
package com.lorrovia.sdk.ubform.telemetry

import kotlinx.coroutines.flow.Flow

/**
 * Collects what the SDK was asked to do, to be sent along with its next request.
 */
interface TelemetryClient {

    /**
     * Whether the user agreed to telemetry being sent; while false nothing is recorded.
     */
    var submitTelemetryData: Boolean

    /**
     * Emits once, when collected: the entries recorded so far as JSON, or "" when there are none.
     * The entries emitted are not sent again.
     */
    val logs: Flow<String>

    fun record(name: String, value: Any?)
}

/**
 * One call of the SDK's API, at [timestamp] (milliseconds since the epoch).
 */
data class TelemetryEntry(val name: String, val value: Any?, val timestamp: Long)

/**
 * Turns the drained entries into the string that logs emits.
 */
interface TelemetryMapper {
    fun toJson(entries: List<TelemetryEntry>): String
}
