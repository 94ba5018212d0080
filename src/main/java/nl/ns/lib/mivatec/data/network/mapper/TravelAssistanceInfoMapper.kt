/*
 * Converts travel assistance info between its network and domain forms, in both directions. The
 * terms link and trip request id are copied unchanged, so a round trip keeps both fields.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.core.travelplanner.domain.model.TravelAssistanceInfo
import nl.ns.lib.travelplanner.data.network.model.response.TravelAssistanceInfoResponse

/**
 * Network to domain.
 */
fun TravelAssistanceInfoResponse.toTravelAssistanceInfo(): TravelAssistanceInfo =
    TravelAssistanceInfo(termsAndConditionsLink = termsAndConditionsLink, tripRequestId = tripRequestId)

/**
 * Domain to network, for requests that send the info back.
 */
fun TravelAssistanceInfo.toTravelAssistanceInfoResponse(): TravelAssistanceInfoResponse =
    TravelAssistanceInfoResponse(termsAndConditionsLink = termsAndConditionsLink, tripRequestId = tripRequestId)
