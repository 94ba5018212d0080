/*
 * Declares the Retrofit endpoints that list, create, update and delete journey registrations under
 * api/v2/registrations, and builds an implementation through CustomerApiConfig. Listing decodes
 * the body directly, so a non-success status surfaces as an exception, while the other three
 * return a Response whose status the caller must check.
 */
package nl.ns.lib.registerjourney.data.network

import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.registerjourney.data.network.request.RegisterJourneyRequest
import nl.ns.lib.registerjourney.data.network.request.UpdateRegistrationRequest
import nl.ns.lib.registerjourney.data.network.response.CreateRegistrationResponse
import nl.ns.lib.registerjourney.data.network.response.RegistrationResponseRepresentation
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API interface for making trip notification related network requests.
 */
internal interface RegisterJourneyApiService {

  @Suppress("TooManyFunctions")
  @GET("api/v2/registrations/{pushId}")
  suspend fun getRegistrations(
    @Path("pushId") pushId: String?,
  ): RegistrationResponseRepresentation

  /**
   * Response<Unit> means no body is decoded, so success is judged only by the status code.
   */
  @DELETE("api/v2/registrations/{pushId}/id/{registrationId}")
  suspend fun deleteRegistration(
    @Path("pushId") pushId: String?,
    @Path("registrationId") registrationId: Int,
  ): Response<Unit>

  /**
   * Targets the same path as deletion, and sends only the fields in UpdateRegistrationRequest as
   * the body.
   */
  @PATCH("api/v2/registrations/{pushId}/id/{registrationId}")
  suspend fun updateRegistration(
    @Path("pushId") pushId: String?,
    @Path("registrationId") registrationId: Int,
    @Body registrationRequest: UpdateRegistrationRequest,
  ): Response<Unit>

  /**
   * Carries no push id in the path, unlike the other three endpoints.
   */
  @POST("api/v2/registrations")
  suspend fun registerJourney(
    @Body request: RegisterJourneyRequest,
  ): Response<CreateRegistrationResponse>
}

/**
 * Hands the interface class, environment and client to CustomerApiConfig.create, which produces
 * the working implementation.
 */
internal fun CustomerApiConfig.createRegisterJourneyApi(environment: Environment, client: OkHttpClient): RegisterJourneyApiService =
  create(environment, client, RegisterJourneyApiService::class.java)
