/*
 * Lists the kinds of platform facility, each with a matching string code.
 */
package nl.ns.lib.virtualtrain.model

enum class PlatformFacilityType(private val code: String) {
    PERRONLETTER("PERRONLETTER"),
    LIFT("LIFT"),
    TRAP("TRAP"),
    ROLTRAP("ROLTRAP"),
    ANDERS("ANDERS");

    companion object {
        fun fromCode(code: String?): PlatformFacilityType {
            // Matching ignores case, so "lift" gives LIFT, while null or an unknown code gives
            // ANDERS.
            return values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: ANDERS
        }
    }
}
