/*
 * Builds the Retrofit client for the train detection service and attaches two OkHttp interceptors
 * that share state through this companion object. create reads the host app's package info into
 * the caller fields, then builds the client for the environment's base URL. On each request, the
 * header interceptor copies the session and caller fields into request headers. The capture
 * interceptor then stores the response's Failure-Reason header in lastFailureReason, which callers
 * read after a call.
 */
package nl.ns.plugin.vehicledetection.api.vehicledetection

import android.content.Context
import nl.ns.plugin.vehicledetection.api.APIResponse
import nl.ns.plugin.vehicledetection.api.ApiFactory
import nl.ns.plugin.vehicledetection.detection.VehicleDetectionAPIEnvironment
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface VehicleDetectionApi {
    @POST("api/v2/vehicles/trains/detect")
    suspend fun detectTrain(
            @Body body: TrainDetectionRequestBody
    ): APIResponse<TrainDetectionResponse>

    @POST("api/v1/save-scenario/vehicles/trains/detect")
    suspend fun saveTestScenario(@Body body: SaveTestScenarioRequestBody)

    companion object : ApiFactory<VehicleDetectionApi>() {
        // Library version
        private var libraryVersion: String = "Unknown"

        // Caller library
        private var callerName: String = "Unknown"
        private var callerVersion: String = "Unknown"

        // Read on every request, so assigning it changes the Session-Id header of all later calls
        // without rebuilding the client.
        var sessionId = ""

        private fun addRequestHeaders(chain: Interceptor.Chain): Response {
            // A new request is built because OkHttp requests are immutable; header replaces any
            // earlier value with the same name.
            val builder = chain.request().newBuilder()
            builder.header("Session-Id", sessionId)
            builder.header("User-Agent", "Android")
            builder.header("Caller-Version", callerVersion)
            builder.header("Caller-Name", callerName)
            builder.header("Caller-Library-Version", "1.1.1")
            return chain.proceed(builder.build())
        }

        // Overwritten by each response that passes through the interceptor, and set to null when
        // that response has no Failure-Reason header.
        var lastFailureReason: String? = null

        private fun captureFailureReason(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            lastFailureReason = response.header("Failure-Reason")
            return response
        }

        override val interceptors: List<Interceptor>
            get() {
                // A fresh list with both interceptors is built on each read of this property.
                val interceptors = ArrayList<Interceptor>()
                interceptors.add { chain ->
                    addRequestHeaders(chain)
                }
                interceptors.add { chain ->
                    captureFailureReason(chain)
                }
                return interceptors
            }

        override fun create(
            appContext: Context,
            environment: VehicleDetectionAPIEnvironment,
        ): VehicleDetectionApi {
            val packageInfo =
                appContext.packageManager?.getPackageInfo(appContext.packageName, 0)

            // If the package manager or package info is null, both caller fields fall back to
            // "Unknown".
            callerVersion = packageInfo?.versionName ?: "Unknown"
            callerName = packageInfo?.packageName ?: "Unknown"
            libraryVersion = "1.1.1"
            return setupRetroFit(environment.baseUrl).create(VehicleDetectionApi::class.java)
        }
    }
}
