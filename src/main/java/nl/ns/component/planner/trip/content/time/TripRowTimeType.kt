/*
 * Passed to TripRowTimeContent by the Row-based and Column-based time variants.
 */
package nl.ns.component.planner.trip.content.time

enum class TripRowTimeType {
    SingleLine,
    MultiLine
}
