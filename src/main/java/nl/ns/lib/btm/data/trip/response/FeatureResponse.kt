/*
 * Holds one feature: a nullable geometry, mapped only when present, and string properties passed
 * on as is.
 */
package nl.ns.lib.btm.data.trip.response

import java.io.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
data class FeatureResponse(
    val geometry: GeometryResponse?,
    val properties: Map<String, String> = emptyMap()
) : Serializable
