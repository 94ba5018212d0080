/*
 * Tags for stop changes; fake journey legs read both values.
 */
package nl.ns.lib.travelplanner.domain.model

/**
 * A change at a stop of a journey leg.
 */
enum class ModificationType {
    Cancelled,
    ActualTimeChanged,
}
