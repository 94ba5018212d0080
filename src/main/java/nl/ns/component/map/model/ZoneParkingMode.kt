/*
 * Pairs a parking mode code with its message; each polygon may carry one.
 */
package nl.ns.component.map.model

data class ZoneParkingMode(val code: String, val message: String)
