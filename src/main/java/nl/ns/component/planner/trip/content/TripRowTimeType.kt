/*
 * Names the two layouts a trip row's time can use: one line or several.
 */
package nl.ns.component.planner.trip.content

enum class TripRowTimeType {
    SingleLine,
    MultiLine
}
