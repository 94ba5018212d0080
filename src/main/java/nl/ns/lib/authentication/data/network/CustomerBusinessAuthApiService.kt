/*
 * Declares the Retrofit call that fetches a business card's status.
 */
package nl.ns.lib.authentication.data.network

import nl.ns.lib.authentication.data.network.response.auth.CardStatusResponse
import nl.ns.lib.authentication.data.network.response.auth.Representation
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Business card endpoints of the customer API, keyed by the engraved card id.
 */
internal interface CustomerBusinessAuthApiService {

    /**
     * A relative path, resolved under the base URL's path; the card number fills {engravedId} and
     * Retrofit URL-encodes it.
     */
    @GET("api/v2/businesscard/{engravedId}/status")
    suspend fun getBusinesCardStatus(@Path("engravedId") cardNumber: String): Representation<CardStatusResponse>
}
