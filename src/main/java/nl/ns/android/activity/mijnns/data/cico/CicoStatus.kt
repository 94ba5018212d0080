package nl.ns.android.activity.mijnns.data.cico

/**
 * Possible statuses of travel
 */
enum class CicoStatus {
    /**
     * UNKNOWN covers a status that is neither check-in nor check-out.
     */
    CHECKIN,
    CHECKOUT,
    UNKNOWN
}
