/*
 * Converts an analytics parameter map into an Android Bundle, passing each top-level key to the
 * injected validator first. Scalar values are stored by their type, and strings are cut to 100
 * characters. A list value becomes an array of nested Bundles, one per map. Values of unsupported
 * types are logged as errors instead of thrown, and they are left out of the Bundle.
 */
package nl.ns.framework.analytics.firebase

import android.os.Bundle

import kotlin.math.min

import timber.log.Timber

internal class FirebaseParamsToBundle(val firebaseParamValidator: FirebaseParamValidator) {

    /**
     * For example, a 150-character string keeps characters 0 to 99, while shorter strings are
     * returned whole.
     */
    private fun truncateToMaxLength(value: String) =
        value.substring(0, min(value.length, MAX_FIREBASE_STRING_LENGTH))

    private fun Bundle.putValue(key: String, value: Any) =
        apply {
            when (value) {
                is String -> putString(key, truncateToMaxLength(value))
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                else -> Timber.e(
                    IllegalArgumentException(
                        "Unsupported (by Firebase) value found: $value, class: ${value::class.java}."
                    )
                )
            }
        }

    fun toBundle(params: Map<String, Any>) = Bundle().apply {
        params.forEach { (key, value) ->
            firebaseParamValidator.validateParamKeyOrThrow(key)

            // Only the outer key is validated here. Keys inside the nested maps go straight into
            // their Bundles without any check.
            if (value is List<*>) {
                @Suppress("UNCHECKED_CAST")
                val maps = value as List<Map<String, Any>>
                putParcelableArray(key, maps.map { map ->
                    Bundle().apply { map.forEach { (key, value) -> putValue(key, value) } }
                }.toTypedArray())
                return@forEach
            }

            putValue(key, value)
        }
    }

    private companion object {
        /**
         * The maximum length of a string value put into the bundle.
         */
        @Deprecated("")
        const val MAX_FIREBASE_STRING_LENGTH = 100
    }
}
