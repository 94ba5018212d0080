/*
 * Wraps the taxi API service so that each booking call returns only the payload nested in its
 * response. initBookingFlow first reads the multi-value NewTaxiFlow feature flag and sends it to
 * the server as an integer along with the card number. startBooking maps the user's input to an
 * API request with toStartBookingRequest. confirmBookingContext is wrapped in a
 * ConfirmBookingRequest, and only the inline message of the response is kept.
 */
package nl.ns.feature.taxi.data.source

import nl.ns.feature.taxi.data.api.TaxiApiService
import nl.ns.feature.taxi.data.api.mapper.toStartBookingRequest
import nl.ns.feature.taxi.data.api.request.ConfirmBookingRequest
import nl.ns.feature.taxi.data.api.response.InlineMessageResponse
import nl.ns.feature.taxi.data.api.response.ScreenResponse
import nl.ns.feature.taxi.domain.model.TaxiBookingUserInput
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.FeatureFlag.MultiValue.NewTaxiFlow
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository

internal class TaxiRemoteDataSource(
    private val service: TaxiApiService,
    private val featureFlagRepository: FeatureFlagRepository
) {

    suspend fun initBookingFlow(ovChipCardNumber: String): ScreenResponse {
        // The flag is read again on every call, so a change to the flag takes effect on the next
        // flow start.
        val value = featureFlagRepository.get(FeatureFlag.MultiValue.NewTaxiFlow)
        return service
            .initBookingFlow(ovChipCardNumber, newTaxiFlowValueToInt(value))
            .screenResponse
    }

    /**
     * OldFlow and Zero both become 0, so the server sees no difference between them; only One
     * sends 1. The when has no else branch, so a new Value case will not compile until it gets a
     * mapping here.
     */
    private fun newTaxiFlowValueToInt(newTaxiFlowValue: NewTaxiFlow.Value): Int =
        when(newTaxiFlowValue) {
            NewTaxiFlow.Value.OldFlow -> 0
            NewTaxiFlow.Value.Zero -> 0
            NewTaxiFlow.Value.One -> 1
        }

    suspend fun startBooking(
        ovChipCardNumber: String,
        request: TaxiBookingUserInput
    ): ScreenResponse = service.startBooking(
        ovChipCardNumber,
        request.toStartBookingRequest()
    ).screenResponse

    suspend fun confirmBooking(
        ovChipCardNumber: String,
        confirmBookingContext: String
    ): InlineMessageResponse {
        val request = ConfirmBookingRequest(confirmBookingContext)
        return service.confirmBooking(
            ovChipCardNumber,
            request
        ).message
    }
}
