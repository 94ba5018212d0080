/*
 * Two-way choice, SingleLine or MultiLine, for a trip row's time type.
 */
package nl.ns.feature.planner.trip.rows.composables

internal enum class TripRowTimeType {
    SingleLine,
    MultiLine
}
