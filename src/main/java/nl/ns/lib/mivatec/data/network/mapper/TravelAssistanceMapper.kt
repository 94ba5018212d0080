/*
 * Converts travel assistance info between the network response model and the domain model, copying
 * the same three fields unchanged in either direction.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.core.travelplanner.data.network.model.response.TravelAssistanceInfoResponse
import nl.ns.core.travelplanner.domain.model.TravelAssistanceInfo

internal class TravelAssistanceMapper {

    fun map(data: TravelAssistanceInfoResponse): TravelAssistanceInfo = data.let {
        TravelAssistanceInfo(
            termsAndConditionsLink = it.termsAndConditionsLink,
            tripRequestId = it.tripRequestId,
            isAssistanceRequired = it.isAssistanceRequired
        )
    }

    /**
     * Inverse of the mapping above; Kotlin picks the overload from the argument's static type, and
     * no field is transformed or defaulted.
     */
    fun map(data: TravelAssistanceInfo): TravelAssistanceInfoResponse = data.let {
        TravelAssistanceInfoResponse(
            termsAndConditionsLink = it.termsAndConditionsLink,
            tripRequestId = it.tripRequestId,
            isAssistanceRequired = it.isAssistanceRequired
        )
    }
}
