/*
 * Maps a code string, ignoring case, to a platform facility kind; null or unknown codes fall back
 * to ANDERS.
 */
package nl.ns.lib.traindetails.model

enum class PlatformFacilityType(private val code: String) {
    PERRONLETTER("PERRONLETTER"),
    LIFT("LIFT"),
    TRAP("TRAP"),
    ROLTRAP("ROLTRAP"),
    ANDERS("ANDERS");
    companion object {
        fun fromCode(code: String?) : PlatformFacilityType = values().firstOrNull { it.code.equals(code, true) } ?: ANDERS
    }
}
