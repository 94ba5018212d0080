/*
 * Serializable travel-class data holding a title, text and an optional explainer (null when
 * absent), usable wherever a ConfigureOrderTravelClass is expected.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Explainer

@Serializable
data class ConfigureOrderFixedTravelClass(
    val title: String,
    val explainer: Explainer?,
    val text: String
) : ConfigureOrderTravelClass
