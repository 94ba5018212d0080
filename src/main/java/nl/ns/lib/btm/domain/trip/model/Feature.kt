/*
 * Pairs an optional geometry with string properties, which default to an empty map.
 */
package nl.ns.lib.btm.domain.trip.model

data class Feature(val geometry: Geometry?, val properties: Map<String, String> = mapOf())
