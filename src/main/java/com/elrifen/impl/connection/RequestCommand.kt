/*
 * Serializes one command as {id, method, params: {args, data}} for Connector's batch.
 */
package com.elrifen.impl.connection

import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicLong

/**
 * One call of a batch sent to the server: the method, its arguments and its data. The server
 * answers each call under the same id.
 */
class RequestCommand(
    val method: String,
    val args: Map<String, Any?>? = null,
    val data: Map<String, Any?>? = null,
) {
    /**
     * Taken from a counter shared by all commands and starting at 1, so ids are unique within one
     * process run.
     */
    val id: String = nextId.incrementAndGet().toString()

    /**
     * Null args or data are sent as empty objects.
     */
    fun toJson(): String = Gson().toJson(
        mapOf(
            "id" to id,
            "method" to method,
            "params" to mapOf("args" to (args ?: emptyMap<String, Any?>()), "data" to (data ?: emptyMap<String, Any?>())),
        ),
    )

    private companion object {
        val nextId = AtomicLong()
    }
}
