/*
 * Retrofit endpoint that fetches the enabled modalities for a card.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import retrofit2.http.GET
import retrofit2.http.Header

interface PlannableModalityApiService {

    companion object {
        const val CARD_NUMBER_HEADER = "X-Card-Number"
    }

    /**
     * Retrofit leaves out the header when the card number is null.
     */
    @GET("enabled-modalities")
    suspend fun getPlannableModalities(@Header(CARD_NUMBER_HEADER) cardNumber: String?): PlannableModalitiesResponse
}
