/*
 * Declares the push backend endpoints as Retrofit calls that return RxJava Observables, so a
 * request is sent only when subscribed. createTarget is the only call that takes neither a pushId
 * path nor a target-id header; every other call needs both to address a target. Paths are relative
 * to the base URL chosen in PushApiConfig.
 */
package nl.ns.android.service.backendapis.push

import nl.ns.android.commonandroid.domain.Representation
import nl.ns.android.service.backendapis.push.request.PushCreateTargetRequest
import nl.ns.android.service.backendapis.push.request.PushLinkTargetRequest
import nl.ns.android.service.backendapis.push.request.PushServiceUpdateRequest
import nl.ns.android.service.backendapis.push.request.PushUpdateTargetRequest
import nl.ns.android.service.backendapis.push.response.PushLinkResponse
import nl.ns.android.service.backendapis.push.response.PushMessagesResponse
import nl.ns.android.service.backendapis.push.response.PushServicesResponse
import nl.ns.android.service.backendapis.push.response.PushTargetResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface PushConsumerAuthApiService {

    @POST("api/v2/target")
    fun createTarget(@Body request: PushCreateTargetRequest): Observable<Representation<PushTargetResponse>>

    /**
     * Changes an existing target, with pushId in the path and targetId in the target-id header.
     */
    @PATCH("api/v2/target/{pushId}")
    fun updateTarget(@Path("pushId") pushId: String,
                     @Header("target-id") targetId: String,
                     @Body request: PushUpdateTargetRequest): Observable<Representation<PushTargetResponse>>

    /**
     * POST and DELETE share this path: POST creates the link from the request body, and DELETE
     * removes it without a body.
     */
    @POST("api/v2/link/{pushId}")
    fun linkTarget(@Path("pushId") pushId: String,
                   @Header("target-id") targetId: String,
                   @Body request: PushLinkTargetRequest): Observable<Representation<PushLinkResponse>>

    @DELETE("api/v2/link/{pushId}")
    fun deleteLinkTarget(@Path("pushId") pushId: String,
                         @Header("target-id") targetId: String): Observable<Representation<PushLinkResponse>>

    @GET("api/v2/services/{pushId}")
    fun services(@Path("pushId") pushId: String,
                 @Header("target-id") targetId: String): Observable<Representation<PushServicesResponse>>

    /**
     * The response body is not parsed, so success or failure shows only as the Observable
     * completing or erroring.
     */
    @PATCH("api/v2/services/{pushId}")
    fun updatePushService(@Path("pushId") pushId: String,
                          @Header("target-id") targetId: String,
                          @Body request: PushServiceUpdateRequest): Observable<Void>

    @GET("api/v2/messages/{pushId}")
    fun receivedMessages(@Path("pushId") pushId: String, @Header("target-id") targetId: String): Observable<Representation<PushMessagesResponse>>
}
