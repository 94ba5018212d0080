/*
 * Retrofit endpoint that fetches an in-app alert, sending the language as a query parameter.
 */
package nl.ns.lib.inappalerting.data

import nl.ns.lib.inappalerting.data.model.InAppAlertResponse

import retrofit2.http.GET
import retrofit2.http.Query

internal interface InAppAlertingApi {
    @GET("api/v1/communication/info")
    suspend fun getAlert(@Query("language") language: String): InAppAlertResponse
}
