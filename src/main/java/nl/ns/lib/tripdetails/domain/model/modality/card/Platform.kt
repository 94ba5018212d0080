/*
 * Holds a planned platform, its Status and an optional actual platform that defaults to null.
 */
package nl.ns.lib.tripdetails.domain.model.modality.card

import java.io.Serializable

data class Platform(
    val planned: String,
    val status: Status,
    val actual: String? = null,
) : Serializable {
    enum class Status {
        CANCELLED,
        CHANGED,
        NORMAL,
        UNSUPPORTED,
    }
}
