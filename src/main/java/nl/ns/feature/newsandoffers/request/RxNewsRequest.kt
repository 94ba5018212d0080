/*
 * Fetches the news feed over HTTP and emits each parsed News item. retrieveNewsList wraps the
 * blocking call in defer, so the request and the JSON parsing run only on subscription, on the
 * subscriber's scheduler.
 */
package nl.ns.feature.newsandoffers.request

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.io.StringReader
import nl.ns.android.domein.nieuws.News
import nl.ns.feature.newsandoffers.service.ServiceApi
import okhttp3.OkHttpClient
import okhttp3.Request

class RxNewsRequest(private val serviceApi: ServiceApi, private val okHttpClient: OkHttpClient) {

  private fun getFromNetwork(url: String, okHttpClient: OkHttpClient): Observable<News> {
    val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
    val body = response.body
    return if (response.isSuccessful && body != null) {
      val listType = object : TypeToken<ArrayList<News>>() {}.type
      Observable.fromIterable(
        Gson().fromJson<List<News>>(StringReader(body.string()), listType),
      )
    } else {
      // A non-successful status or a missing body completes with no items rather than an error.
      Observable.empty()
    }
  }

  fun retrieveNewsList(): Observable<News> {
    return Observable.defer {
      getFromNetwork(serviceApi.getNewsUrl(), okHttpClient)
    }
  }
}
