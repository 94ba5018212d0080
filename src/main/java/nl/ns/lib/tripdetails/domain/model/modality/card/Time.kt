/*
 * Holds a time and an optional delay, both as strings, along with a Status.
 */
package nl.ns.lib.tripdetails.domain.model.modality.card

import java.io.Serializable

data class Time(
    val time: String,
    val delay: String?,
    val status: Status,
) : Serializable {
    enum class Status {
        EARLY,
        LATE,
        NORMAL,
        UNSUPPORTED,
    }
}
