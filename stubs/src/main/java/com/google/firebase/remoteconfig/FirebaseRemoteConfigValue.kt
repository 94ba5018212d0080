// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not that library's code.
package com.google.firebase.remoteconfig

/**
 * A class in this stub; in Firebase Remote Config this type is an interface.
 */
class FirebaseRemoteConfigValue(private val value: String, val source: Int) {

    fun asString(): String = value

    fun asBoolean(): Boolean = when (value.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }

    fun asLong(): Long = if (value.isEmpty()) 0L else value.trim().toLong()

    fun asDouble(): Double = if (value.isEmpty()) 0.0 else value.trim().toDouble()
}
