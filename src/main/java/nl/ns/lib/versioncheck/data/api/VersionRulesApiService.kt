/*
 * Declares the Retrofit endpoint that fetches the Android version rules as JSON, suspending until
 * they are decoded.
 */
package nl.ns.lib.versioncheck.data.api

import nl.ns.lib.versioncheck.data.api.response.AppSupportResponse
import retrofit2.http.GET

internal interface VersionRulesApiService {

    @GET("android.json")
    suspend fun getVersioning(): AppSupportResponse
}
