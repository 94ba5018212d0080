/*
 * Four severity levels that pick an InfoCard's border, background and text colors.
 */
package nl.ns.component.planner.trip.rows.info

enum class InfoCardType {
    ATTENTION,
    CRITICAL,
    INFO,
    NEUTRAL,
}
