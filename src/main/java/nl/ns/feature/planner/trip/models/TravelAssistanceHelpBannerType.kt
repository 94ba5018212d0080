/*
 * Lists two help banner kinds with no extra behaviour or data.
 */
package nl.ns.feature.planner.trip.models

enum class TravelAssistanceHelpBannerType {
    INFO, REPLAN_WITH_TRAVEL_ASSISTANCE
}
