/*
 * Builds a Koin container from ovFietsModule and departuresModule, with the analytics tracker and
 * OvFietsAnalytics supplied by the test. It then checks that view models resolved from it navigate
 * and track as expected. koinApplication creates a private container instead of the global one, so
 * nothing needs stopping between tests.
 */
package nl.ns.android.activity.ovfiets

import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import nl.ns.android.activity.vertrektijden.CrowdReportingBottomSheetViewModel
import nl.ns.android.activity.vertrektijden.Navigation
import nl.ns.android.activity.vertrektijden.di.departuresModule
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsAnalytics
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.content.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OldModuleKoinModulesTest {

    private val analyticsTracker = mockk<AnalyticsTracker>(relaxed = true)

    /**
     * Initialized with each test instance, so every test resolves view models from a fresh
     * container.
     */
    private val koin = koinApplication {
        modules(
            ovFietsModule,
            departuresModule,
            module {
                // A single, so the view model's analytics and the verify call below use the same
                // mock.
                single { analyticsTracker }
                single { OvFietsAnalytics(get(), ApplicationProvider.getApplicationContext()) }
            },
        )
    }.koin

    @Test
    fun `registering for OV-fiets tracks the sign-up and opens the webshop link`() {
        // Resolving through Koin also checks that every dependency of the view model is declared
        // in these modules.
        val viewModel = koin.get<OvFietsInfoViewModel>()

        viewModel.onRegisterClicked()

        // The navigation value is read right after the call, so the click must set it
        // synchronously.
        assertEquals(OvFietsInfoViewModel.Navigation.OpenUrl(R.string.menu_ovfiets_webshop_url), viewModel.navigation.value)
        val event = slot<Avo.AvoEvent>()
        verify { analyticsTracker.trackEvent(capture(event)) }
        // The cast fails if the tracked event is any type other than a button click, and the
        // unique name identifies the sign-up event.
        assertEquals("ovbike_apply_with_no_subscription", (event.captured as Avo.AvoEvent.ButtonClickEvent).uniqueName)

        // The same view model also handles the FAQ link, which replaces the navigation value with
        // the FAQ address.
        viewModel.onSmartLockFaqClicked()
        assertEquals(OvFietsInfoViewModel.Navigation.OpenUrl(R.string.menu_ovfiets_faq_url), viewModel.navigation.value)
    }

    @Test
    fun `the crowd reporting sheet from the departures module opens the more-info website`() {
        val viewModel = koin.get<CrowdReportingBottomSheetViewModel>()

        viewModel.onLinkClicked()

        // The crowd reporting sheet view model comes from departuresModule, which this container
        // also resolves.
        assertEquals(Navigation.MoreInfoWebsite, viewModel.navigation.value)
    }
}
