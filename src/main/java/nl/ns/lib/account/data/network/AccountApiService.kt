/*
 * Retrofit declarations for the account endpoints. One is an address lookup by house number and
 * postal code, and the other is a PATCH that updates consumer details. Both responses arrive
 * wrapped in AccountRepresentation, and callers unwrap its payload.
 */
package nl.ns.lib.account.data.network

import nl.ns.lib.account.data.network.request.UpdateCustomerInfoRequest
import nl.ns.lib.account.data.network.response.AccountRepresentation
import nl.ns.lib.account.data.network.response.AddressResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

internal interface AccountApiService {
    /**
     * The parameters come in the order houseNumber, then postalCode, which is the reverse of the
     * data source interface.
     */
    @GET("api/v1/account/findAddress")
    suspend fun findAddress(
        @Query("houseNumber") houseNumber: String,
        @Query("postalCode") postalCode: String,
    ): AccountRepresentation<AddressResponse>

    @PATCH("api/v1/account/consumer")
    suspend fun updateAccountInfo(
        @Body accountInfo: UpdateCustomerInfoRequest,
    ): AccountRepresentation<CustomerInfoResponse>
}
