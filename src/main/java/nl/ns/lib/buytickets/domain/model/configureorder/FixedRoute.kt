/*
 * A serializable route with a title and two fixed stations that meets the screen-route interface
 * by taking its departure and arrival codes from those stations.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class FixedRoute(
    val title: String,
    val departureStation: Station,
    val arrivalStation: Station,
) : ConfigurePropositionOrderScreenRoute {
    /**
     * These getters have no backing field, so they are read from the stations each time and are
     * not serialized separately.
     */
    override val arrivalUicCdCode: String
        get() = arrivalStation.uicCdCode
    override val departureUicCdCode: String
        get() = departureStation.uicCdCode
}
