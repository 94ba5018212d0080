/*
 * Holds a map zone's parking mode as a code with a message.
 */
package nl.ns.lib.map.domain

data class ZoneParkingMode(val code: String, val message: String)
