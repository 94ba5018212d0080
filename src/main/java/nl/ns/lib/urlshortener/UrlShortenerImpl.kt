/*
 * Shortens an NS URL by requesting it again with a bare "short" query parameter on the IO
 * dispatcher, then reading the "shortUrl" field of the JSON reply. After validation passes, any
 * failure returns the input URL unchanged.
 */
package nl.ns.lib.urlshortener

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

internal class UrlShortenerImpl(private val httpClient: OkHttpClient) : UrlShortener {

    override suspend fun invoke(url: String): String {
        // A malformed URL makes toHttpUrl throw IllegalArgumentException before require runs, so
        // both bad inputs surface as the same exception.
        val parsedUrl = url.toHttpUrl()
        require(parsedUrl.isNsUrl()) { "Cannot shorten non-NS URLs" }

        val request = Request.Builder()
            .url(parsedUrl.newBuilder().addQueryParameter("short", null).build())
            .build()

        return withContext(Dispatchers.IO) {
            try {
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body?.string()
                        if (body != null) {
                            return@withContext Gson().fromJson(body, JsonObject::class.java)["shortUrl"].asString
                        }
                    }

                    url
                }
            } catch (e: Exception) {
                url
            }
        }
    }
}
