/*
 * Converts a generic param map into a Bundle for Firebase event logging, passing each key to
 * FirebaseParamValidator and storing each value according to its runtime type.
 */
package nl.ns.lib.analytics.data

import android.os.Bundle
import android.util.Log

/**
 * A mapper from a Generic [Map] to **Firebase [Bundle]**
 */
internal object FirebaseParamsToBundle {

    fun toBundle(params: Map<String, Any>): Bundle {
        return Bundle().apply {
            params.forEach { (key, value) ->
                FirebaseParamValidator.validateParamKeyOrThrow(key)
                // Strings longer than 100 characters are cut to their first 100; a value of any
                // other type, such as a Boolean, is logged and left out, so the bundle can hold
                // fewer entries than the map.
                when (value) {
                    is String -> putString(key, value.truncate(100))
                    is Int -> putInt(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    else -> Log.e(
                        this@FirebaseParamsToBundle.javaClass.simpleName,
                        "Firebase only support Strings, Long and Doubles."
                    )
                }
            }
        }
    }

    /**
     * Truncates this string to at most [maxLength] characters.
     */
    private fun String.truncate(maxLength: Int) = substring(0, Math.min(length, maxLength))
}
