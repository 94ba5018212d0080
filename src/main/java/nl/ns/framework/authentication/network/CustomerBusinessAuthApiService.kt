package nl.ns.framework.authentication.network

import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails
import nl.ns.framework.authentication.network.response.auth.CardStatusResponse
import nl.ns.framework.network.model.Representation
import nl.ns.lib.moremenu.data.network.response.MoreMenuResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Business card endpoints of the customer API, keyed by the engraved card number.
 */
interface CustomerBusinessAuthApiService {

    @GET("api/v2/businesscard/{engravedId}")
    suspend fun getBusinessCardDetails(@Path("engravedId") engravedId: String): Representation<BusinessCardDetails>

    @GET("api/v2/businesscard/{engravedId}/status")
    suspend fun getBusinesCardStatus(@Path("engravedId") cardNumber: String): Representation<CardStatusResponse>

    @GET("api/v2/businesscard/{engravedId}/token")
    suspend fun getBusinessToken(@Path("engravedId") cardNumber: String): Representation<String>

    @GET("api/v1/menu/more/")
    suspend fun getMoreMenu(): Representation<MoreMenuResponse>
}
