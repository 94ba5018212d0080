/*
 * Closed set of error messages, each a title and a body held as ResString resource references, so
 * a `when` over MivaTecErrorMessage can be exhaustive. InvalidTravelRequest and NoAdvice default
 * to the same two resources, and NoInternet defaults to the global no-internet pair.
 */
package nl.ns.component.planner.trip.list.item.error

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

internal sealed interface MivaTecErrorMessage {
    val title: ResString
    val body: ResString


    data class InvalidTravelRequest(
        override val title: ResString = ResString.ResId(R.string.travel_planner_trips_list_error_message_title),
        override val body: ResString = ResString.ResId(R.string.travel_planner_trips_list_no_possible_trips)
    ) : MivaTecErrorMessage

    data class NoAdvice(
        override val title: ResString = ResString.ResId(R.string.travel_planner_trips_list_error_message_title),
        override val body: ResString = ResString.ResId(R.string.travel_planner_trips_list_no_possible_trips)
    ) : MivaTecErrorMessage

    data class NoInternet(
        override val title: ResString = ResString.ResId(R.string.global_error_no_internet),
        override val body: ResString = ResString.ResId(R.string.global_error_no_internet_retry)
    ) : MivaTecErrorMessage

    /**
     * Body has no default and comes first, so callers must pass it and can do so positionally,
     * while the title falls back to the shared error title.
     */
    data class Custom(
        override val body: ResString,
        override val title: ResString = ResString.ResId(R.string.travel_planner_trips_list_error_message_title)
    ) : MivaTecErrorMessage
}
