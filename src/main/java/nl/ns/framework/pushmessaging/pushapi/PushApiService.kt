/*
 * Retrofit definition of the push message API, with every call suspending. Most routes are under
 * api/v2 and take the pushId as a path segment plus the targetId in a target-id header.
 * createTarget and sendTestMessage send only a request body, and sendTestMessage is the only v1
 * route.
 */
package nl.ns.framework.pushmessaging.pushapi

import nl.ns.framework.network.model.Representation
import nl.ns.framework.pushmessaging.pushapi.network.request.AddLinkTargetRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.CreatePushTargetRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.SendTestMessageRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.UpdatePushTargetRequest
import nl.ns.framework.pushmessaging.pushapi.network.request.UpdateServiceRequest
import nl.ns.framework.pushmessaging.pushapi.network.response.GetMessagesResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.GetServicesResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.LinkTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.PushTargetResponse
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API consumer for PushMessageAPI.
 */
internal interface PushApiService {

    /**
     * Registers a new target; the response supplies the pushId and targetId that the header-based
     * calls need afterwards.
     */
    @POST("api/v2/target")
    suspend fun createTarget(@Body request: CreatePushTargetRequest): Representation<PushTargetResponse>

    @PATCH("api/v2/target/{pushId}")
    suspend fun updateTarget(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
        @Body request: UpdatePushTargetRequest
    ): Representation<PushTargetResponse>

    /**
     * Returns a raw Response with no body, so a non-success HTTP status arrives as a value to
     * check rather than a parsed result.
     */
    @PATCH("api/v2/services/{pushId}")
    suspend fun updateService(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
        @Body request: UpdateServiceRequest
    ): Response<Unit>

    @GET("api/v2/services/{pushId}")
    suspend fun getServices(@Path("pushId") pushId: String, @Header("target-id") targetId: String): Representation<GetServicesResponse>

    /**
     * limit is sent as the limit query parameter and falls back to 50 only for Kotlin callers that
     * omit it.
     */
    @GET("api/v2/messages/{pushId}")
    suspend fun getMessages(
        @Path("pushId") pushId: String,
        @Query("limit") limit: Int = 50,
        @Header("target-id") targetId: String
    ): Representation<GetMessagesResponse>

    /**
     * POST links and DELETE unlinks on the same api/v2/link route, and both answer with a
     * LinkTargetResponse.
     */
    @POST("api/v2/link/{pushId}")
    suspend fun linkTarget(
        @Path("pushId") pushId: String,
        @Header("target-id") targetId: String,
        @Body request: AddLinkTargetRequest
    ): Representation<LinkTargetResponse>

    @POST("api/v1/test/pushnotification")
    suspend fun sendTestMessage(@Body request: SendTestMessageRequest): Representation<SendTestMessageResponse>

    @DELETE("api/v2/link/{pushId}")
    suspend fun deleteLinkTarget(@Path("pushId") pushId: String, @Header("target-id") targetId: String): Representation<LinkTargetResponse>
}
