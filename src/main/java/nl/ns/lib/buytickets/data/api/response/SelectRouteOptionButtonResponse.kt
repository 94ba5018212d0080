/*
 * Serializable payload carrying a button's text and an optional icon id.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * nesIconId defaults to null, so input lacking that field still decodes.
 */
@Serializable
data class SelectRouteOptionButtonResponse(
    val text: String,
    val nesIconId: String? = null,
)
