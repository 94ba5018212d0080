/*
 * Declares the Retrofit calls for consumer accounts: an address lookup by house number and postal
 * code, plus a read and a PATCH on the same v2 consumer path.
 */
package nl.ns.framework.account.network

import kotlin.Unit

import kotlinx.serialization.json.JsonElement

import nl.ns.framework.account.network.response.AddressResponse
import nl.ns.framework.account.network.response.accountinfo.AccountInfoResponse
import nl.ns.framework.network.model.Representation

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface ConsumerAccountApiService {

    @GET("api/v1/account/findAddress")
    suspend fun findAddress(
        @Query("houseNumber") houseNumber: String,
        @Query("postalCode") postalCode: String,
    ): Representation<AddressResponse>

    @GET("api/v2/account/consumer")
    suspend fun getAccountInfoV2(): Representation<AccountInfoResponse>

    /**
     * Returns a bare Response<Unit> rather than a parsed body, so the caller reads the outcome
     * from the HTTP status alone.
     */
    @PATCH("api/v2/account/consumer")
    suspend fun updateAccountInfoV2(
        @Body jsonPatch: JsonElement,
    ): Response<Unit>
}
