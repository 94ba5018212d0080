/*
 * Fetches plannable modalities through the API service, optionally by card number, returning just
 * the response's modality list.
 */
package nl.ns.lib.mivatec.data.plannablemodality

internal class PlannableModalityRemoteDataSource(
    private val plannableModalityApiService: PlannableModalityApiService
) {
    suspend fun getPlannableModalities(cardNumber: String? = null): List<PlannableModalityResponse> =
        plannableModalityApiService.getPlannableModalities(cardNumber).modalities
}
