/*
 * Implements GetTVSUrl by handing a fixed path to GetNSGoUrl, which turns it into the full
 * address; both methods build a fresh string on every call.
 */
package nl.ns.android.travelplanner.data

import nl.ns.android.travelplanner.domain.GetTVSUrl
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl

/**
 * The registration pages live on the Go site of the current environment, in the user's
 * language.
 */
class GetTVSUriUrl(private val getNsGoUrl: GetNSGoUrl) : GetTVSUrl {

    override fun myRegistrations(): String = getNsGoUrl("/registrations/overview")

    override fun addRegistration(): String = getNsGoUrl("/registrations/create")
}
