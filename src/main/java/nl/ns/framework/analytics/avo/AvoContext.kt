/*
 * Pairs a context schema with its data and serializes both as a JSON object with "schema" and
 * "data" keys, turned into UTF-8 bytes and then into standard, padded Base64.
 */
package nl.ns.framework.analytics.avo

import java.util.Base64
import org.json.JSONObject

/**
 * A context entity as it is attached to the tracked events: its schema and its data.
 */
data class AvoContext(
    val schema: String,
    val data: Map<String, Any?>,
) {
    /**
     * The context as `{"schema": ..., "data": {...}}` JSON, Base64 encoded.
     */
    fun base64Encoded(): String {
        val json = JSONObject()
            .put("schema", schema)
            .put("data", JSONObject(data))
        return Base64.getEncoder().encodeToString(json.toString().toByteArray())
    }
}
