/*
 * Describes one facility along a platform by its left offset and width; every field has a default,
 * and type falls back to ANDERS.
 */
package nl.ns.lib.virtualtrain.model

import nl.ns.framework.json.JsonClass

@JsonClass
data class PlatformFacility(
    val description: String = "",
    val paddingLeft: Float = 0f,
    val type: PlatformFacilityType = PlatformFacilityType.ANDERS,
    val width: Float = 0f
)
