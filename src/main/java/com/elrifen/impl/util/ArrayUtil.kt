/*
 * Turns request values into lists and reads map keys as strings; a Collection or an object array
 * counts as a list, and anything else is wrapped as one value.
 */
package com.elrifen.impl.util

/**
 * Helpers for request data, in which every value is sent as a list.
 */
object ArrayUtil {
    /**
     * Primitive arrays such as IntArray are not Array<*>, so they count as single values here.
     */
    fun isArray(value: Any?): Boolean = value is Collection<*> || value is Array<*>

    /**
     * A list holds its own values, null gives an empty list and any other value a list of itself.
     */
    fun ensureArray(value: Any?): List<Any?> = when (value) {
        null -> emptyList()
        is List<*> -> value
        is Collection<*> -> value.toList()
        is Array<*> -> value.toList()
        else -> listOf(value)
    }

    /**
     * The keys of [value], copied so the map can be changed while they are walked.
     */
    fun getPropertiesFromObject(value: Map<*, *>): List<String?> = value.keys.map { it?.toString() }
}
