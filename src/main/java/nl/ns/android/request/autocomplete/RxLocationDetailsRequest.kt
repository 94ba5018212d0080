/*
 * Fetches details for an autocomplete location: GETs its link URI as JSON, parses it with GSON and
 * emits the contained location.
 */
package nl.ns.android.request.autocomplete

import io.reactivex.Single
import nl.ns.android.zakelijk.api.ZakelijkApiConfig
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteDetailsResponse
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import okhttp3.OkHttpClient
import okhttp3.Request

object RxLocationDetailsRequest {
    fun retrieveLocationDetails(
        autoCompleteLocation: AutoCompleteLocation,
        okHttpClient: OkHttpClient
    ): Single<AutoCompleteLocation> = Single
        .fromCallable {
            val request = Request.Builder()
                .url(autoCompleteLocation.link!!.uri)
                .addHeader("Accept", "application/json")
                .build()

            val response = okHttpClient.newCall(request).execute()
            val body = response.body

            // A non-2xx status or missing body becomes a RuntimeException, which the Single emits
            // as onError.
            if (!response.isSuccessful || body == null) {
                throw RuntimeException("Error retrieving location details: ${response.message}")
            }

            ZakelijkApiConfig.GSON.fromJson(body.string(), AutoCompleteDetailsResponse::class.java).location
        }
}
