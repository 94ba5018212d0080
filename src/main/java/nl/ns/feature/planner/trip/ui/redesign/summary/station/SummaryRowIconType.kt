/*
 * Picks the badge style that a station summary row shows.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

enum class SummaryRowIconType {
    OV_FIETS, SHOP, SERVICES
}
