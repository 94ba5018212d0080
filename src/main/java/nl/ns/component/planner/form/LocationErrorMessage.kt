/*
 * Derives a form error from a TravelRequest: the identical origin and destination message when
 * both locations match, otherwise null.
 */
package nl.ns.component.planner.form

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.TravelRequest

val TravelRequest.locationErrorMessage: ResString?
    get() = when {
        hasSameOriginAndDestination() -> ResString.ResId(R.string.travel_planner_form_error_identical_origin_destination)
        else -> null
    }

private fun TravelRequest.hasSameOriginAndDestination(): Boolean {
    // A missing end counts as different, so no error is shown.
    return origin != null && destination != null && origin!!.isSameAs(destination!!)
}
