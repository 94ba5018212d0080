// Stand-in for kotlin-json-patch (io.github.reidsync:kotlin-json-patch), not that library's code.
package com.reidsync.kxjsonpatch

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/**
 * The JSON Patch (RFC 6902) that turns this document into [target]: objects are compared member by
 * member ("add", "remove" and, where both sides hold an object, the patch of the two); any other
 * difference, arrays included, is a "replace" of the whole value.
 */
fun JsonElement.generatePatch(target: JsonElement): JsonArray = buildJsonArray {
    diff("", this@generatePatch, target) { add(it) }
}

private fun diff(path: String, source: JsonElement, target: JsonElement, emit: (JsonObject) -> Unit) {
    if (source == target) return
    if (source is JsonObject && target is JsonObject) {
        source.keys.filterNot(target::containsKey).forEach { emit(operation("remove", path.child(it))) }
        target.forEach { (key, value) ->
            val old = source[key]
            if (old == null) emit(operation("add", path.child(key), value)) else diff(path.child(key), old, value, emit)
        }
    } else {
        emit(operation("replace", path, target))
    }
}

/** A JSON Pointer (RFC 6901) one member deeper: "~" is written "~0" and "/" is written "~1". */
private fun String.child(key: String) = this + "/" + key.replace("~", "~0").replace("/", "~1")

private fun operation(op: String, path: String, value: JsonElement? = null) = buildJsonObject {
    put("op", JsonPrimitive(op))
    put("path", JsonPrimitive(path))
    if (value != null) put("value", value)
}
