/*
 * Serializable button data; nesIconId defaults to null, so input without an icon id still
 * deserializes.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class SelectRouteOptionButton(
    val text: String,
    val nesIconId: String? = null
)
