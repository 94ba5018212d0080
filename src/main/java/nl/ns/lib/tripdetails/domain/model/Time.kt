/*
 * Pairs a time string with an optional delay and an early, late or normal status.
 */
package nl.ns.lib.tripdetails.domain.model

data class Time(
    val time: String,
    val delay: String?,
    val status: Status
) {
    enum class Status {
        EARLY, LATE, NORMAL
    }
}
