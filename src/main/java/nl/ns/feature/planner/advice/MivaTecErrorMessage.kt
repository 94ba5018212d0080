package nl.ns.feature.planner.advice

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

/**
 * Data class which holds the strings to display error messages
 */
data class MivaTecErrorMessage(
    val title: ResString = ResString.ResId(R.string.travel_planner_trips_list_error_message_title),
    val body: ResString = ResString.ResId(R.string.travel_planner_trips_list_no_possible_trips)
)
