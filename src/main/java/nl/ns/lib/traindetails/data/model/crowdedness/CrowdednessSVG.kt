/*
 * Holds an svg string together with a separate encoding string.
 */
package nl.ns.lib.traindetails.data.model.crowdedness

import nl.ns.framework.json.JsonClass

@JsonClass
data class CrowdednessSVG(
    val svg: String,
    val encoding: String
)
