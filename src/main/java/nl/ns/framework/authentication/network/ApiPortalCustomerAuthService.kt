/*
 * Declares the single Retrofit call that posts an AuthenticateUrlRequest body and parses the reply
 * as an AuthenticateUrlResponse.
 */
package nl.ns.framework.authentication.network

import nl.ns.framework.authentication.network.request.AuthenticateUrlRequest
import nl.ns.framework.authentication.network.response.auth.AuthenticateUrlResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The API portal's customer service: gives a URL that opens a page already signed in.
 */
interface ApiPortalCustomerAuthService {

    /**
     * This relative path resolves against the base URL of whichever Retrofit instance creates the
     * service.
     */
    @POST("api/v1/authenticate/url")
    suspend fun getLoginUrl(@Body request: AuthenticateUrlRequest): AuthenticateUrlResponse
}
