/*
 * Describes the push API's HTTP endpoints as suspend functions for Retrofit. Most calls take the
 * push id in the path and the target id as a header; createTarget and sendTestMessage send only a
 * body. Responses arrive wrapped in Representation, except updateService, which returns a bare
 * Response, so the caller must check its status.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import nl.ns.lib.data_common.api.Representation
import nl.ns.lib.pushmessaging.data.pushapi.network.request.AddLinkTargetRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.CreatePushTargetRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.SendTestMessageRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.UpdatePushTargetRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.request.UpdateServiceRequest
import nl.ns.lib.pushmessaging.data.pushapi.network.response.GetMessagesResponse
import nl.ns.lib.pushmessaging.data.pushapi.network.response.GetServicesResponse
import nl.ns.lib.pushmessaging.data.pushapi.network.response.LinkTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.PushTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PushApiService {
    /**
     * The limit defaults to 10 and is sent as a query parameter.
     */
    @GET("api/v2/messages/{pushId}")
    suspend fun getMessages(
        @Path("pushId") pushId: String,
        @Query("limit") limit: Int = 10,
        @Header("target-id") targetId: String,
    ): Representation<GetMessagesResponse>

    /**
     * Creates a target from the body alone, with no push id or target-id header.
     */
    @POST("api/v2/target")
    suspend fun createTarget(
        @Body request: CreatePushTargetRequest,
    ): Representation<PushTargetResponse>

    @PATCH("api/v2/target/{pushId}")
    suspend fun updateTarget(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
        @Body request: UpdatePushTargetRequest,
    ): Representation<PushTargetResponse>

    /**
     * Linking and unlinking share one path; POST adds a link with a body, and DELETE below removes
     * it without one.
     */
    @POST("api/v2/link/{pushId}")
    suspend fun linkTarget(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
        @Body request: AddLinkTargetRequest,
    ): Representation<LinkTargetResponse>

    @DELETE("api/v2/link/{pushId}")
    suspend fun deleteLinkTarget(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
    ): Representation<LinkTargetResponse>

    @GET("api/v2/services/{pushId}")
    suspend fun getServices(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
    ): Representation<GetServicesResponse>

    /**
     * Returns Response<Unit> because no body is decoded; success must be read from the response
     * code.
     */
    @PATCH("api/v2/services/{pushId}")
    suspend fun updateService(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
        @Body request: UpdateServiceRequest,
    ): Response<Unit>

    /**
     * Uses a v1 path, unlike the v2 routes above, and sends no target-id header.
     */
    @POST("api/v1/test/pushnotification")
    suspend fun sendTestMessage(
        @Body request: SendTestMessageRequest,
    ): Representation<SendTestMessageResponse>
}
