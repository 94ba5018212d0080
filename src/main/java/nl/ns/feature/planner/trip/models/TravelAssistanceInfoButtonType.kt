/*
 * Lists the kinds of travel-assistance info button a trip item can show.
 */
package nl.ns.feature.planner.trip.models

enum class TravelAssistanceInfoButtonType {
    NONE,
    INFO,
    REPLAN_WITH_PAS_ENABLED
}
