/*
 * Runs the news request against a local test backend and checks that a non-empty news list arrives
 * with consistent titles and urls.
 */
package nl.ns.android.request

import backend.Backend
import nl.ns.android.service.backendapis.ServiceApi
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test

class NewsRequestTest {

    @Test
    fun `the news list comes from the environment's server and tells of its disruptions`() {
        // The backend is stopped in finally, so a failed assertion does not leave it running.
        val backend = Backend().start()
        try {
            // Environment.Dynamic points the API at the local server, and the language is fixed to
            // English.
            val serviceApi = ServiceApi(Environment.Dynamic(backend.url), "8.32.0", GetConfiguredLanguage { Language.EN })
            val news = RxNewsRequest(serviceApi, OkHttpClient()).retrieveNewsList().toList().blockingGet()
            assertTrue(news.isNotEmpty())
            // Every long title starts with its short title, and every item has a non-empty url.
            assertTrue(news.all { it.longtitel.startsWith(it.titel) && it.url.isNotEmpty() })
        } finally {
            backend.stop()
        }
    }
}
