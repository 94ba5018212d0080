/*
 * Retrofit interface with one suspend call that POSTs a login event to login_client and ignores
 * the response body.
 */
package nl.ns.lib.nsanalytics.data

import nl.ns.lib.nsanalytics.data.network.request.LoginEventBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface NsAnalyticsApi {

    @POST("login_client")
    suspend fun linkLoginEvent(@Body event: LoginEventBody): Response<Unit>
}
