/*
 * Kinds of saved location; toString gives each constant's own name, and fromName parses those
 * strings back, so every constant round-trips.
 */
package nl.ns.lib.places.model

import kotlin.jvm.JvmStatic

enum class MyLocationType {
    HOME,
    WORK,
    SCHOOL,
    STATION,
    DEFAULT;

    /**
     * These strings must stay equal to those parsed in fromName so values round-trip.
     */
    override fun toString(): String {
        return when (this) {
            HOME -> "HOME"
            WORK -> "WORK"
            SCHOOL -> "SCHOOL"
            STATION -> "STATION"
            DEFAULT -> "DEFAULT"
        }
    }

    companion object {
        @JvmStatic
        fun fromName(name: String): MyLocationType {
            // Matching is exact and case-sensitive, so "home", "" or any other unlisted string
            // falls back to DEFAULT, which is also how "DEFAULT" itself resolves.
            return when (name) {
                "HOME" -> HOME
                "WORK" -> WORK
                "SCHOOL" -> SCHOOL
                "STATION" -> STATION
                else -> DEFAULT
            }
        }
    }
}
