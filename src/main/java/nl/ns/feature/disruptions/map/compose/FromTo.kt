/*
 * Key pairing a from and a to station code for section lookup.
 */
package nl.ns.feature.disruptions.map.compose

data class FromTo(val from: String, val to: String)
