/*
 * Holds crowdedness data as a list of CrowdednessSVG entries under materieelDelen.
 */
package nl.ns.lib.traindetails.data.model.crowdedness

import nl.ns.framework.json.JsonClass

@JsonClass
data class CrowdednessPrediction(
    val materieelDelen: List<CrowdednessSVG>
)
