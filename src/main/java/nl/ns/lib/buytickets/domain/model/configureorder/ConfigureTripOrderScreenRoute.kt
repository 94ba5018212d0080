/*
 * Serializable route section of the trip order screen with a title, an explainer and an ordered
 * node list, constructible only within this module.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.Node

@Serializable
data class ConfigureTripOrderScreenRoute internal constructor(
    val title: String,
    val explainer: Explainer,
    val nodes: List<Node>,
)
