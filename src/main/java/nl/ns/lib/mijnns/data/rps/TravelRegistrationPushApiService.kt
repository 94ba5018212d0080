/*
 * Declares the one Retrofit call that creates a push registration.
 */
package nl.ns.lib.mijnns.data.rps

import nl.ns.lib.mijnns.data.rps.model.RegistrationPushServiceResponse
import nl.ns.lib.mijnns.data.rps.model.ReistransactiesPushServiceBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TravelRegistrationPushApiService {
    /**
     * Sends no card headers, and Retrofit throws on a non-2xx reply instead of returning a
     * Response.
     */
    @POST("api/v2/registration")
    suspend fun registration(@Body body: ReistransactiesPushServiceBody): RegistrationPushServiceResponse
}
