/*
 * Holds a trip's headline message. TRIP_CANCELLED is the one Type that Trip checks when it picks
 * its cancelled color.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import nl.ns.framework.nessiex.api.NesProperties

/**
 * title and type are required; style and message may be null.
 */
data class PrimaryMessage(
    val title: String,
    val style: NesProperties?,
    val message: Message?,
    val type: Type
) : Serializable {

    enum class Type {
        TRIP_CANCELLED,
        OTHER
    }
}
