/*
 * Declares a Retrofit call that posts a ReistransactiesPushServiceBody to the registration path
 * and suspends until the reply decodes into RegistrationResponse.
 */
package nl.ns.lib.mijnns.data.rps

import nl.ns.lib.mijnns.data.rps.model.RegistrationResponse
import nl.ns.lib.mijnns.data.rps.model.ReistransactiesPushServiceBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TravelRegistrationPushConsumerAuthApiService {

    @POST("api/v1/registration")
    suspend fun registration(
        @Body body: ReistransactiesPushServiceBody
    ): RegistrationResponse?

}
