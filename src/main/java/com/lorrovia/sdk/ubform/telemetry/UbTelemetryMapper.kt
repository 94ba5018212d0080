/*
 * Serializes entries as an object whose logs array holds name, value and timestamp, with each
 * value as its string form or JSON null.
 */
package com.lorrovia.sdk.ubform.telemetry

import org.json.JSONArray
import org.json.JSONObject

internal class UbTelemetryMapper : TelemetryMapper {

    override fun toJson(entries: List<TelemetryEntry>): String {
        val array = JSONArray()
        entries.forEach { entry ->
            array.put(
                JSONObject()
                    .put("name", entry.name)
                    .put("value", entry.value?.toString() ?: JSONObject.NULL)
                    .put("timestamp", entry.timestamp)
            )
        }
        // An empty list still gives an object with an empty logs array.
        return JSONObject().put("logs", array).toString()
    }
}
