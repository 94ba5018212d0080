/*
 * Lists the circle fill styles that timeline drawing passes to drawCircle.
 */
package nl.ns.component.planner.timeline

enum class CircleStyle {
    Open,
    InnerCircle,
    Small,
}
