/*
 * Drives StartViewModel.start through IntentLaunchDataProvider. The fakes read their answers from
 * mutable fields, so one view model can be started several times while the checks change between
 * starts. Each start is followed by reading its first navigation event. The first test walks the
 * gates in order: version, then consent, then routing of the launch intent. It also counts how
 * often migrations run.
 */
package nl.ns.feature.startup.start

import android.app.Application
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import nl.ns.feature.startup.start.StartViewModel.Navigation
import nl.ns.feature.startup.start.data.IntentLaunchDataProvider
import nl.ns.framework.cookieconsent.CheckCookieConsent
import nl.ns.framework.migrations.MigrationsManager
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.lib.versioncheck.domain.usecase.GetVersionResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Compared by equality, so the navigation must carry this same result, urls included.
     */
    private val unsupported = VersionResult.Unsupported.UnsupportedAppVersion(storeUrl = "https://store.example", webAppUrl = "https://web.example")

    /**
     * These fields are read on every call, so a test can change them between starts.
     */
    private var version: VersionResult = VersionResult.Supported
    private var consent = CheckCookieConsent.Result.NO_ACTION_NEEDED
    private var migrationRuns = 0

    /**
     * Builds a fresh view model around the given launch intent and the shared fakes.
     */
    private fun viewModel(intent: Intent) = StartViewModel(
        launchDataProvider = IntentLaunchDataProvider(intent),
        migrationsManager = object : MigrationsManager {
            override suspend fun runMigrations() {
                migrationRuns++
            }
        },
        checkCookieConsent = object : CheckCookieConsent {
            override suspend fun invoke() = consent
        },
        getVersionResult = GetVersionResult { version },
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    /**
     * Starts the view model and suspends until its navigation flow emits.
     */
    private suspend fun StartViewModel.next(): Navigation {
        start()
        return navigation.first()
    }

    @Test
    fun `a start stops at an unsupported version, then at the consent banner, then opens the pushed disruption`() = runTest(dispatcher) {
        // The type and id extras mark the launch as opened from a pushed national disruption with
        // id d-1.
        val viewModel = viewModel(Intent().putExtra("type", "LandelijkePush").putExtra("id", "d-1"))

        version = unsupported
        // The version check comes first, so an unsupported version stops the start before consent
        // is considered.
        assertEquals(Navigation.UnsupportedVersion(unsupported), viewModel.next())

        version = VersionResult.Supported
        consent = CheckCookieConsent.Result.SHOW_BANNER
        // With a supported version, a consent result of SHOW_BANNER stops the start at the banner.
        assertEquals(Navigation.CookieBanner, viewModel.next())

        version = unsupported
        consent = CheckCookieConsent.Result.NO_ACTION_NEEDED
        // The version is unsupported again, yet the expected result is the disruption. So once
        // cookieConsentChecked is true, this start goes on to routing without the version check
        // blocking it.
        viewModel.cookieConsentChecked = true
        assertEquals(Navigation.NationalDisruption("d-1"), viewModel.next())
        // Migrations ran exactly once across the three starts.
        assertEquals(1, migrationRuns)
    }

    @Test
    fun `a start from the notification settings opens the settings, a plain start the planner`() = runTest(dispatcher) {
        // Carries the notification preferences category and also push extras, with the type in
        // lower case.
        val fromSettings = Intent().addCategory("android.intent.category.NOTIFICATION_PREFERENCES").putExtra("type", "landelijkepush").putExtra("id", "d-1")

        // The settings category takes priority over the push extras.
        assertEquals(Navigation.Settings, viewModel(fromSettings).next())
        // An empty intent falls through to the planner.
        assertEquals(Navigation.Planner, viewModel(Intent()).next())
    }
}
