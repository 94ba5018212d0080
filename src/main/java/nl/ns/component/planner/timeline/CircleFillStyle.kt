/*
 * Two fill options for timeline circles: None or Circle.
 */
package nl.ns.component.planner.timeline

enum class CircleFillStyle {
    None,
    Circle
}
