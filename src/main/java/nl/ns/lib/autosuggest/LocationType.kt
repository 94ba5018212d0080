/*
 * Declares three location kinds, VAN, NAAR and VIA, with no extra data.
 */
package nl.ns.lib.autosuggest

enum class LocationType {
    VAN, NAAR, VIA
}
