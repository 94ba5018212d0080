/*
 * Checks that the two registration buttons of TVSRegistrationView open a web page through an
 * ACTION_VIEW intent. When the authenticated-URL use case succeeds, its wrapped address is opened;
 * when it fails, the plain page address is opened. Koin is started before each test with the
 * travel planner module and test bindings, and it is stopped afterwards, because Koin allows only
 * one global instance at a time.
 */
package nl.ns.android.activity.mytrips.tvs

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import io.mockk.coEvery
import io.mockk.mockk
import nl.ns.android.travelplanner.travelPlannerModule
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.result.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TVSRegistrationViewTest {

    private val retrieveAuthenticatedUrl = mockk<RetrieveAuthenticatedUrl>()

    @Before
    fun startKoinWithTravelPlannerModule() {
        startKoin {
            modules(
                travelPlannerModule,
                module {
                    // A fixed Production environment and English language decide the page base and
                    // the locale=en parameter that both expected addresses contain.
                    factory { GetNSGoUrl(Environment.Production, object : GetConfiguredLanguage {
                        override fun invoke() = Language.EN
                    }) }
                    // A relaxed mock accepts any tracking call without stubbing.
                    factory<AnalyticsTracker> { mockk(relaxed = true) }
                    // The factory hands out this one mock, so the stubs each test sets apply to
                    // the instance the view receives.
                    factory { retrieveAuthenticatedUrl }
                },
            )
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Builds a resumed activity, creates the view in it, runs the given click and returns the
     * address of the activity that the click started.
     */
    private fun clickAndGetOpenedUrl(click: (TVSRegistrationView) -> Unit): String? {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = TVSRegistrationView(activity)
        click(view)
        // Runs pending main-looper work, so the URL lookup started by the click has finished
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }

    @Test
    fun registrationButtonsOpenTheNsGoPagesAuthenticatedWhenPossible() {
        // Prefixes the requested address instead of returning a fixed value, so the assertion
        // shows which page the view asked to authenticate.
        coEvery { retrieveAuthenticatedUrl.retrieve(any()) } answers {
            Result.Success("https://login.example/?next=" + firstArg<String>())
        }

        val url = clickAndGetOpenedUrl { it.findViewById<android.view.View>(nl.ns.spaghetti.R.id.viewRegistrationsButton).performClick() }

        assertEquals("https://login.example/?next=https://app.nsgo.nl/registrations/overview?locale=en&ref=ns-app-link", url)
    }

    @Test
    fun withoutAnAuthenticatedUrlThePlainPageOpens() {
        // An error result must make the view fall back to the unauthenticated address.
        coEvery { retrieveAuthenticatedUrl.retrieve(any()) } returns Result.Error(mockk())

        val url = clickAndGetOpenedUrl { it.findViewById<android.view.View>(nl.ns.spaghetti.R.id.addRegistrationButton).performClick() }

        assertEquals("https://app.nsgo.nl/registrations/create?locale=en&ref=ns-app-link", url)
    }
}
