/*
 * Says where a timeline draws its circle: nowhere, at the top or at the bottom.
 */
package nl.ns.component.planner.timeline

internal enum class CircleType {
    None,
    Top,
    Bottom,
}
