/*
 * Declares the Retrofit endpoints for NSGo: one fetches the notifications for an engraved id, and
 * the other posts a push id registration body.
 */
package nl.ns.lib.nsgo.data.network

import nl.ns.framework.network.model.Representation
import nl.ns.lib.nsgo.data.network.request.RegisterPushIdRequestBody
import nl.ns.lib.nsgo.data.network.response.ActionListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NSGoApiService {

    /**
     * Retrofit URL-encodes engravedId into the path segment by default.
     */
    @GET("api/v1/nsgo/users/{engravedId}/notifications")
    suspend fun getAvailableNotifications(@Path("engravedId") engravedId: String): Representation<ActionListResponse>

    /**
     * A raw Response lets HTTP error statuses come back as a value instead of an exception.
     */
    @POST("api/v1/nsgo/register/push-id")
    suspend fun registerPushId(
        @Body data: RegisterPushIdRequestBody
    ): Response<Unit>
}
