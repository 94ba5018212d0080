/*
 * Retrofit interface that posts a registration body to the push service, used with the authorized
 * client.
 */
package nl.ns.android.service.backendapis.rps

import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface TravelRegistrationPushConsumerAuthApiService {
    @POST("/api/v1/registration")
    fun registration(
        @Body body: ReistransactiesPushServiceBody
    ): Observable<RegistrationResponse>
}
