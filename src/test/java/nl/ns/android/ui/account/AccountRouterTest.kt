/*
 * Checks that AccountRouter.openCustomerService starts an ACTION_VIEW intent whose URL follows the
 * language given by GetConfiguredLanguage. Robolectric's shadow application records started
 * activities, and each one is read back from there.
 */
package nl.ns.android.ui.account

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRouterTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call builds a new router with a fixed language. nextStartedActivity removes the
     * recorded intent, so the second call cannot read the first call's intent.
     */
    private fun openedUrl(language: Language): String {
        val router = AccountRouter(application, object : GetConfiguredLanguage {
            override fun invoke(): Language = language
        })
        router.openCustomerService()
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun `customer service opens the page of the configured language`() {
        val dutch = openedUrl(Language.NL)
        val english = openedUrl(Language.EN)
        assertNotEquals(dutch, english)
        // The English URL must contain an /en/ path segment, and the message lambda prints the URL
        // when it does not.
        assert(english.contains("/en/")) { english }
    }
}
