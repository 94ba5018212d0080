/*
 * Chooses compact or regular text sizes for time difference indicators.
 */
package nl.ns.component.planner.trip.rows.time

enum class TripRowTimeType {
    SingleLine,
    MultiLine,
}
