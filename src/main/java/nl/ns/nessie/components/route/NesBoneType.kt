/*
 * Selects which sides of the dot NesBone draws route lines on.
 */
package nl.ns.nessie.components.route

enum class NesBoneType {
    Departure,
    Arrival,
    Location
}
