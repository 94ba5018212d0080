/*
 * Declares a single nullable zone id property for implementing types to expose.
 */
package nl.ns.component.map.model

interface SelectsZone {
    val zoneId: String?
}
