/*
 * Wraps a trip's list of features, which is empty by default.
 */
package nl.ns.lib.btm.domain.trip.model

data class FeatureCollection(val features: List<Feature> = listOf())
