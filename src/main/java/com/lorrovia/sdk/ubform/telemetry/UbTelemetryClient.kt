/*
 * Holds telemetry entries in a concurrent queue that record fills and that each collection of logs
 * empties.
 */
package com.lorrovia.sdk.ubform.telemetry

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class UbTelemetryClient(
    private val coroutineScope: CoroutineScope,
    private val telemetryMapper: TelemetryMapper
) : TelemetryClient {

    private val entries = ConcurrentLinkedQueue<TelemetryEntry>()

    @Volatile
    override var submitTelemetryData: Boolean = false
        set(value) {
            field = value
            // Turning consent off also drops what was recorded while it was on.
            if (!value) entries.clear()
        }

    override val logs: Flow<String> = flow {
        // Takes entries until the queue is empty; entries added in the meantime may be taken now
        // or left for the next collection.
        val taken = generateSequence { entries.poll() }.toList()
        emit(if (taken.isEmpty()) "" else telemetryMapper.toJson(taken))
    }

    override fun record(name: String, value: Any?) {
        if (!submitTelemetryData) return
        val timestamp = System.currentTimeMillis()
        coroutineScope.launch { entries.add(TelemetryEntry(name, value, timestamp)) }
    }
}
