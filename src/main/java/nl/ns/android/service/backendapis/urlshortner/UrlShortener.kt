/*
 * Turns a url into a shortened form by requesting it from its own address with a short flag,
 * falling back to the input on any failure.
 */
package nl.ns.android.service.backendapis.urlshortner

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable

object UrlShortener {

    // Falls back to the original url when shortening fails
    fun getShortUrl(url: String): Observable<String> {
        // The client is created per call, but no request is made until subscription.
        val client = OkHttpClient()
        // Defer runs the blocking request on the subscribing thread, again for each subscription.
        return Observable.defer {
            try {
                // Appends "&short" literally, so the input is expected to already carry a query
                // string.
                client.newCall(Request.Builder().url("$url&short").build()).execute().run {
                    if (!isSuccessful) return@defer Observable.just(url)
                    val responseBody = body?.string() ?: return@defer Observable.just(url)
                    // A missing shortUrl field makes get return null and asString throw, which the
                    // catch below handles.
                    Observable.just(Gson().fromJson(responseBody, JsonObject::class.java).get("shortUrl").asString)
                }
            } catch (e: Exception) {
                Observable.just(url)
            }
        }
    }
}
