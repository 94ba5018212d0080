/*
 * Declares the four Retrofit endpoints the data source calls, each a suspend function whose
 * response is wrapped in Representation. Paths are relative, so Retrofit resolves them against the
 * configured base URL.
 */
package nl.ns.lib.mijnns.data.customerapi

import nl.ns.framework.network.model.Representation
import nl.ns.lib.mijnns.data.customerapi.request.AddOvPasRequest
import nl.ns.lib.mijnns.data.customerapi.response.AddOvPasResponse
import nl.ns.lib.mijnns.data.customerapi.response.BalanceResponse
import nl.ns.lib.mijnns.data.customerapi.response.ContractResponse
import nl.ns.lib.mijnns.data.customerapi.response.PermissionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomerConsumerApiApiPortalService {

    /**
     * The couplingId argument is substituted into the path segment.
     */
    @GET("api/v2/cards/consumer/{couplingId}/balance")
    suspend fun getBalance(@Path("couplingId") couplingId: String): Representation<BalanceResponse>

    @GET("api/v1/contracts")
    suspend fun getContracts(): Representation<List<ContractResponse>>

    /**
     * The request object is sent as the body, serialized by the configured converter.
     */
    @POST("api/v2/cards/add-external-card")
    suspend fun addOvPasCard(@Body request: AddOvPasRequest): Representation<AddOvPasResponse>

    @GET("api/v1/permissions")
    suspend fun getPermissions(): Representation<List<PermissionsResponse>>
}
