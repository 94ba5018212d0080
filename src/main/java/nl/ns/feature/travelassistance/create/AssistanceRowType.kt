/*
 * Enumerates three row types: origin, transfer and destination.
 */
package nl.ns.feature.travelassistance.create

enum class AssistanceRowType {
    ORIGIN,
    TRANSFER,
    DESTINATION,
}
