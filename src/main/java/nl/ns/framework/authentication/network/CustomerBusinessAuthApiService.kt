/*
 * Retrofit calls on the customer API. Each business card call puts the engraved id into the URL
 * path and wraps its result in Representation. The more-menu call is not tied to any card.
 */
package nl.ns.framework.authentication.network

import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails
import nl.ns.framework.authentication.network.response.auth.CardStatusResponse
import nl.ns.framework.network.model.Representation
import nl.ns.lib.moremenu.data.network.response.MoreMenuResponse
import nl.ns.lib.authentication.data.network.request.ClassSwitchRequest
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Business card endpoints of the customer API, keyed by the engraved card number.
 */
interface CustomerBusinessAuthApiService {

    /**
     * Fetches the details of the card whose engraved id fills the path.
     */
    @GET("api/v2/businesscard/{engravedId}")
    suspend fun getBusinessCardDetails(@Path("engravedId") engravedId: String): Representation<BusinessCardDetails>

    /**
     * Posts the ClassSwitchRequest as the JSON body for the card named in the path.
     */
    @POST("api/v2/businesscard/{engravedId}/classSwitch")
    suspend fun executeClassSwitchBusiness(
        @Path("engravedId") engravedId: String,
        @Body request: ClassSwitchRequest,
    ): Representation<ClassSwitchResult>

    /**
     * The parameter is called cardNumber, but it fills the engravedId path segment.
     */
    @GET("api/v2/businesscard/{engravedId}/status")
    suspend fun getBusinesCardStatus(@Path("engravedId") cardNumber: String): Representation<CardStatusResponse>

    /**
     * Uses the same path segment; the token arrives as a plain string inside Representation.
     */
    @GET("api/v2/businesscard/{engravedId}/token")
    suspend fun getBusinessToken(@Path("engravedId") cardNumber: String): Representation<String>

    /**
     * The trailing slash is part of the requested path.
     */
    @GET("api/v1/menu/more/")
    suspend fun getMoreMenu(): Representation<MoreMenuResponse>
}
