/*
 * Maps the service-layer TravelRequest into the library's request form with TravelRequestMapper.
 * It then calls GetMivaTec without forcing a refresh and returns that result rewrapped.
 */
package nl.ns.android.mivatec.domain.usecase

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.mivatec.mapper.TravelRequestMapper
import nl.ns.lib.domain_common.Result
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec

class GetTravelTrips(
    private val mivaTec: GetMivaTec,
    private val travelRequestMapper: TravelRequestMapper
) {
    /**
     * MivaTecRxBridge invokes this from its rxSingle block.
     */
    suspend operator fun invoke(travelRequest: TravelRequest): Result<MivaTec> {
        val request = travelRequestMapper.map(travelRequest = travelRequest)
        // The first parameter of GetMivaTec is left at its default value.
        val result = mivaTec(travelRequest = request, forceRefresh = false)
        // Each branch copies its payload into a new Result of the same kind, so success data and
        // error values pass through unchanged.
        return when (result) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> Result.Error(result.error)
        }
    }
}
