package nl.ns.lib.departures.domain.trainjourney

import java.io.Serializable
import nl.ns.framework.json.JsonClass

/**
 * A stop location of a journey.
 */
@JsonClass
data class Location(
    val name: String = "",
    val uicCode: String = "",
) : Serializable
