package nl.ns.lib.departures.domain.train

import nl.ns.framework.json.JsonClass
import java.io.Serializable

/**
 * A station along a route.
 */
@JsonClass
data class RouteStation(

    /**
     * The name of the station.
     */
    val mediumName: String? = null,

    /**
     * The UIC code of the station, like `8400500`.
     */
    val uicCode: String? = null,
) : Serializable
