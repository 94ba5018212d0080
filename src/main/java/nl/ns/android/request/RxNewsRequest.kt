/*
 * Downloads the news feed as a JSON array and emits each News item one by one. retrieveNewsList
 * wraps the blocking fetch in defer, so a new request runs on each subscription, on the
 * subscribing thread.
 */
package nl.ns.android.request

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import nl.ns.android.domein.nieuws.News
import nl.ns.android.service.backendapis.ServiceApi
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.StringReader

internal class RxNewsRequest(
    private val serviceApi: ServiceApi,
    private val okHttpClient: OkHttpClient,
) {
    private fun getFromNetwork(url: String, okHttpClient: OkHttpClient): Observable<News> {
        val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
        val body = response.body
        // A failed status or a missing body gives an empty stream, not an error.
        return if (response.isSuccessful && body != null) {
            // The TypeToken keeps the generic element type, so Gson builds News objects rather
            // than maps.
            val type = object : TypeToken<ArrayList<News>>() {}.type
            Observable.fromIterable(Gson().fromJson<ArrayList<News>>(StringReader(body.string()), type))
        } else {
            Observable.empty()
        }
    }

    fun retrieveNewsList(): Observable<News> {
        return Observable.defer { getFromNetwork(serviceApi.nieuwsUrl, okHttpClient) }
    }
}
