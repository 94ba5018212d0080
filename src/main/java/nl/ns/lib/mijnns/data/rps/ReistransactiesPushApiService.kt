/*
 * Declares the Retrofit calls that manage an existing push registration by uuid: changing
 * settings, replacing the token, deleting it and reading its status. Each call sends the card
 * number and card type as headers next to the uuid path segment.
 */
package nl.ns.lib.mijnns.data.rps

import nl.ns.lib.mijnns.data.rps.model.RegistrationPushServiceResponse
import nl.ns.lib.mijnns.data.rps.model.UpdateSettingsPushServiceBody
import nl.ns.lib.mijnns.data.rps.model.UpdateTokenServiceBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path

interface ReistransactiesPushApiService {
    /**
     * Uses the same verb and path as updateToken, so only the body type tells the two requests
     * apart.
     */
    @PATCH("api/v2/registration/uuid/{uuid}")
    suspend fun update(@Header("X-NS-Cardnumber") cardNumber: String,
                       @Header("X-NS-Cardtype") cardType: String,
                       @Path("uuid") uuid: String,
                       @Body body: UpdateSettingsPushServiceBody): Response<Unit>

    /**
     * Targets the v1 path, unlike the other calls, and reports failures as a non-successful
     * Response rather than throwing.
     */
    @DELETE("api/v1/registration/uuid/{uuid}")
    suspend fun remove(@Header("X-NS-Cardnumber") cardNumber: String,
                       @Header("X-NS-Cardtype") cardType: String,
                       @Path("uuid") uuid: String): Response<Unit>

    @PATCH("api/v2/registration/uuid/{uuid}")
    suspend fun updateToken(@Header("X-NS-Cardnumber") cardNumber: String,
                            @Header("X-NS-Cardtype") cardType: String,
                            @Path("uuid") uuid: String,
                            @Body body: UpdateTokenServiceBody): Response<Unit>

    /**
     * Returns the parsed body directly, so Retrofit throws on a non-2xx reply instead of handing
     * back a Response.
     */
    @GET("api/v2/registration/uuid/{uuid}")
    suspend fun status(@Header("X-NS-Cardnumber") cardNumber: String,
                       @Header("X-NS-Cardtype") cardType: String,
                       @Path("uuid") uuid: String): RegistrationPushServiceResponse
}
