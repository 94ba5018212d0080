/*
 * Holds a trip request's assistance requirement, its id and a terms link, as Serializable data.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import java.io.Serializable

data class TravelAssistanceInfo(
    val termsAndConditionsLink: String,
    val tripRequestId: Int,
    val isAssistanceRequired: Boolean,
) : Serializable
