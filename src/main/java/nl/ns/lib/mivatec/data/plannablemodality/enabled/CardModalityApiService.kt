/*
 * Retrofit declaration that fetches one business card's modality statuses by card number, wrapped
 * in a Representation that the remote source unwraps.
 */
package nl.ns.lib.mivatec.data.plannablemodality.enabled

import nl.ns.lib.data_common.api.Representation
import retrofit2.http.GET
import retrofit2.http.Path

internal interface CardModalityApiService {
    @GET("api/v1/modalities/business/{cardNumber}")
    suspend fun getCardModalities(@Path("cardNumber") cardNumber: String): Representation<List<CardModalityResponse>>
}
