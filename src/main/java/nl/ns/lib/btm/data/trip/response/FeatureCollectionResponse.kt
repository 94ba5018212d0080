/*
 * Holds a trip's route features, defaulting to an empty list.
 */
package nl.ns.lib.btm.data.trip.response

import nl.ns.framework.json.JsonClass

@JsonClass
data class FeatureCollectionResponse(val features: List<FeatureResponse> = emptyList())
