package nl.ns.lib.places.model

import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic

enum class MyLocationType {
    HOME,
    WORK,
    DEFAULT;

    /**
     * These strings must stay equal to those parsed in toMyLocationType so values round-trip.
     */
    override fun toString(): String {
        return when (this) {
            HOME -> "HOME"
            WORK -> "WORK"
            DEFAULT -> "DEFAULT"
        }
    }

    companion object {
        @JvmStatic
        @JvmName("fromName")
        fun String.toMyLocationType(): MyLocationType {
            return when (this) {
                "HOME" -> HOME
                "WORK" -> WORK
                else -> DEFAULT
            }
        }
    }
}
