/*
 * Drives a whole consumer web sign-in in NSOAuthPKCEActivity against a local Backend. signIn opens
 * the activity with the login config for that backend and requests the URL the WebView loaded with
 * an OkHttp client that does not follow redirects. It then feeds the Location it got back to the
 * WebView client as a started page. The test reads the token from the activity result and uses its
 * access token to load the consumer profile through the real repository and API config.
 */
package nl.ns.oauthpkce

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.feature.login.usecase.web.GetConsumerWebLoginConfig
import nl.ns.framework.account.ProfileRepositoryImpl
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.mapper.ProfileResponseMapper
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.feature.CustomerFeature.CustomerFeatureType
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.result.Result
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The consumer sign-in against the identity stand-in, the web page played by a client that stops at each redirect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NSOAuthPKCEActivityTest {

    /**
     * JUnit creates one instance per test method, so each test starts its own backend; stop shuts
     * it down after the test.
     */
    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)
    /**
     * Without following redirects the 3xx response is kept, so its Location header can be read and
     * handed to the activity instead of being fetched.
     */
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    @After
    fun stop() = backend.stop()

    private fun signIn(): Activity {
        val getEnvironment = object : GetEnvironment { override fun invoke() = environment }
        // The trailing () invokes the use case, with the language fixed to EN, to build the login
        // config for the backend's URL.
        val config = GetConsumerWebLoginConfig(getEnvironment) { Language.EN }()
        val controller = Robolectric.buildActivity(
            NSOAuthPKCEActivity::class.java, NSOAuthPKCEActivity.getIntent(ApplicationProvider.getApplicationContext(), config),
        )
        // Set on the not-yet-created activity, so the Material3 theme is in place before setup
        // runs onCreate and inflates the layout.
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val activity = controller.setup().get()
        val webView = activity.findViewById<WebView>(R.Ids.webView)
        val page = shadowOf(webView)
        // The stand-in asks for no password: the authorization goes straight back to the app's redirect URL.
        val location = browser.newCall(Request.Builder().url(page.lastLoadedUrl).build()).execute().use { it.header("Location")!! }
        // Passes the redirect URL to the activity's WebViewClient as a page start, the callback a
        // real WebView would make when it navigates there.
        page.webViewClient.onPageStarted(webView, location, null)
        // Polls up to 100 times, 50 ms apart, which gives about 5 seconds. Each round idles the
        // main looper so work posted back to it runs. If the activity never finishes, it is still
        // returned, and the result asserts then fail.
        repeat(100) {
            if (activity.isFinishing) return activity
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun `the code of a consumer sign-in is exchanged for tokens that open the consumer's profile`() = runBlocking {
        val activity = signIn()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The !! fails the test when the result intent carries no token.
        val token = OAuthToken.fromIntent(shadowOf(activity).resultIntent)!!

        // Every request from this client carries the signed-in access token as a bearer header.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${token.accessToken}").build()) }
            .build()
        // The two relaxed mockk arguments answer any call with default values; only the consumer
        // and business profile APIs talk to the backend.
        val profiles = ProfileRepositoryImpl(
            CustomerApiConfig.createConsumerProfile(environment, client), CustomerApiConfig.createBusinessProfile(environment, client),
            ProfileResponseMapper(CustomerInfoResponseMapper()), mockk(relaxed = true), mockk(relaxed = true),
        )
        val profile = (profiles.getConsumerProfile() as Result.Success).data
        // single() also requires that exactly one profile came back.
        assertEquals(CustomerType.MY_NS, profile.profile.single().type)
        assertTrue(profile.customerFeatures.hasFeature(CustomerFeatureType.CONSUMER_TRAVELHISTORY))
    }
}
