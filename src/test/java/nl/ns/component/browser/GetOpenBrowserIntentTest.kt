/*
 * Checks which intent GetOpenBrowserIntent builds for a url. IsUrlEligibleForAuthentication is
 * backed by a hand-written login checker whose consumer and general answers follow one flag and
 * whose business answers are always false. A logged-in consumer's own account pages must go to
 * OpenAuthenticatedBrowserActivity with the url in the "url" extra. Every other case must produce
 * a plain ACTION_VIEW intent with no component.
 */
package nl.ns.component.browser

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import nl.ns.component.browser.usecase.GetOpenBrowserIntent
import nl.ns.component.browser.usecase.IsUrlEligibleForAuthentication
import nl.ns.framework.authentication.CheckUserLoggedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetOpenBrowserIntentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every consumer and general login method, suspend or not, returns consumerLoggedIn, so one
     * flag decides the case whichever method the eligibility check calls.
     */
    private fun getOpenBrowserIntent(consumerLoggedIn: Boolean) = GetOpenBrowserIntent(
        IsUrlEligibleForAuthentication(object : CheckUserLoggedIn {
            override suspend fun isBusinessLoggedIn() = false
            override fun isBusinessLoggedInBasedOnFeatures() = false
            override fun isConsumerLoggedIn() = consumerLoggedIn
            override fun isConsumerLoggedInBasedOnFeatures() = consumerLoggedIn
            override fun isTravelAssistanceLoggedInBasedOnFeatures() = false
            override suspend fun isUserLoggedIn() = consumerLoggedIn
            override fun isUserLoggedInBasedOnFeatures() = consumerLoggedIn
        })
    )

    @Test
    fun `own pages of a logged-in consumer open through the authenticating screen with the url`() {
        val url = "https://www.ns.nl/mijnns/overzicht"
        val intent = getOpenBrowserIntent(consumerLoggedIn = true)(context, url)

        assertEquals(OpenAuthenticatedBrowserActivity::class.java.name, intent.component?.className)
        assertEquals(url, intent.getStringExtra("url"))
    }

    @Test
    fun `business pages, other sites, logged-out users and unauthenticated requests open the browser directly`() {
        // One builder is reused for the logged-in cases, so only the url or the
        // retrieveAuthenticationParams argument varies from entry to entry.
        val loggedIn = getOpenBrowserIntent(consumerLoggedIn = true)
        listOf(
            loggedIn(context, "https://www.ns.nl/zakelijk/reizen"),
            loggedIn(context, "https://example.org/page"),
            loggedIn(context, "https://www.ns.nl/mijnns", retrieveAuthenticationParams = false),
            getOpenBrowserIntent(consumerLoggedIn = false)(context, "https://www.ns.nl/mijnns"),
        ).forEach { intent ->
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // A null component means an implicit intent, which shows the authenticating screen was
            // not chosen.
            assertEquals(null, intent.component)
        }
    }
}
