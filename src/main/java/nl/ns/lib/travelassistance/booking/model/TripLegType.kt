/*
 * Kinds of leg; each constant's string matches its own name.
 */
package nl.ns.lib.travelassistance.booking.model

enum class TripLegType(val legType: String) {
    TRAIN(legType = "TRAIN"),
    TAXI(legType = "TAXI")
}
