/*
 * Maps string codes to travel request types, falling back to DEFAULT.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

enum class TravelRequestType(val code: String) {
    DIRECTIONS_ONLY("directionsOnly"), DEFAULT("");

    companion object {
        /**
         * Checks each constant in declaration order. A code that matches none returns DEFAULT
         * instead of throwing.
         */
        fun fromCode(code: String): TravelRequestType {
            for (travelRequestType in values()) {
                if (travelRequestType.code == code) {
                    return travelRequestType
                }
            }
            return DEFAULT
        }
    }
}
