/*
 * Carries one isActive flag, decoded from JSON by kotlinx.serialization.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class IsActiveOnCardResponse(
    val isActive: Boolean
)
