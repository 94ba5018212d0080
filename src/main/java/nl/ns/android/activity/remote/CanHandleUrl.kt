/*
 * Decides whether a URL may be handled. An external caller is accepted outright. Otherwise the URL
 * passes when its action query parameter is one of the two listed actions, or when containsOneOf
 * matches it against the path constants.
 */
package nl.ns.android.activity.remote

import nl.ns.android.util.extensions.containsOneOf
import nl.ns.android.util.extensions.equalsOneOf
import nl.ns.android.util.url.UrlParamHelper

// if action is from the remote, external will be allowed
object CanHandleUrl {

    const val PLAN = "/plan"
    const val MIJN_NS = "/mijnns"
    const val SETTINGS = "/settings"
    const val TRAVEL_PLANNER = "/travelplanner"
    const val REISPLANNER = "/reisplanner"
    const val TICKETSHOP = "/ticketshop"

    const val ACTION = "action"
    const val ACTION_AVT = "avt"
    const val ACTION_STORINGEN = "storingen"

    private fun isValidAction(url: String): Boolean {
        val queryparameters = UrlParamHelper.resolveParameterMap(url)
        val action = queryparameters[ACTION]

        // A missing action parameter gives false here and never reaches equalsOneOf.
        return action != null && action.equalsOneOf(ACTION_AVT, ACTION_STORINGEN)
    }

    operator fun invoke(url: String, isExternal: Boolean = false): Boolean {
        // isExternal is checked first, so when it is true the URL is never parsed.
        return isExternal || isValidAction(url) || url.containsOneOf(
            MIJN_NS, SETTINGS,
            TRAVEL_PLANNER, PLAN, REISPLANNER, TICKETSHOP
        )
    }
}
