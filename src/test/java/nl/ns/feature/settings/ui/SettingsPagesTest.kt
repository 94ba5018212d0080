/*
 * Smoke tests three settings screens under Robolectric. The train detection page is checked by
 * collecting every TextView text in its view tree. The developer options activity is checked by
 * swapping in a fragment factory through an activity lifecycle callback, which records each
 * requested class name and returns an empty Fragment. The developer options fragment is driven by
 * a real DeveloperOptionsViewModel built on mocks and served through Koin, while Timber warnings
 * are watched as its state changes.
 */
package nl.ns.feature.settings.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import app.avo.androidanalyticsdebugger.DebuggerManager
import io.mockk.every
import io.mockk.mockk
import nl.ns.feature.settings.ui.developer.DeveloperOptionsActivity
import nl.ns.feature.settings.ui.developer.DeveloperOptionsFragment
import nl.ns.feature.settings.ui.developer.DeveloperOptionsViewModel
import nl.ns.feature.settings.ui.traindetection.TrainDetectionMoreInformationActivity
import nl.ns.framework.analytics.avo.usecase.GetSnowplowSessionIdImpl
import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserIdImpl
import nl.ns.framework.analytics.crashlytics.CrashlyticsUserId
import nl.ns.framework.analytics.crashlytics.GetCrashlyticsUserId
import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.developeroptions.DeveloperOptions
import nl.ns.framework.network.environment.Environment
import nl.ns.spaghetti.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPagesTest {

    @Test
    fun `the train detection information page shows its text`() {
        val activity = Robolectric.buildActivity(TrainDetectionMoreInformationActivity::class.java).setup().get()

        val texts = textsIn(activity.window.decorView)
        // The assertion message lists every text found, so a failure shows what the page did
        // display.
        assertTrue(texts.toString(), activity.getString(R.string.widget_train_detection_privacy_information) in texts)
    }

    @Test
    fun `the developer options page opens the options fragment in its container`() {
        // The options fragment needs the app's Koin graph; a stand-in records which fragment the page asks for.
        val asked = mutableListOf<String>()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // onActivityPreCreated runs before the activity's onCreate, so the factory is in place
        // before any fragment of the page is instantiated.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as FragmentActivity).supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                    // Each instantiation appends the requested class name and returns a plain
                    // Fragment, so none of the real fragment's code runs.
                    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                        Fragment().also { asked += className }
                }
            }
            // The remaining lifecycle callbacks are not needed and do nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })

        val activity = Robolectric.buildActivity(DeveloperOptionsActivity::class.java).setup().get()

        // Exactly one fragment must be requested, and it must be DeveloperOptionsFragment. A
        // second request would make the list longer and fail the check.
        assertEquals(listOf(DeveloperOptionsFragment::class.java.name), asked)
        // The fragment must sit in nav_host_fragment and be added, not merely created.
        val fragment = activity.supportFragmentManager.findFragmentById(nl.ns.feature.settings.R.id.nav_host_fragment)
        assertTrue(fragment != null && fragment.isAdded)
    }

    @Test
    fun `state updates on the developer options page register no second restart observer`() {
        // Collects only WARN-priority Timber messages. The final check keeps those that mention
        // observers.
        val warnings = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (priority == Log.WARN) warnings += message
            }
        }
        // Only these two calls get concrete values. Every other DeveloperOptions call answers with
        // the relaxed default.
        val developerOptions = mockk<DeveloperOptions>(relaxed = true) {
            every { getEnvironment() } returns Environment.Production
            every { getAnalyticsEnvironment() } returns AnalyticsEnvironment.PROD
        }
        val viewModel = DeveloperOptionsViewModel(
            developerOptions = developerOptions,
            mijnNsPreferences = mockk(relaxed = true),
            businessAuthentication = mockk(relaxed = true),
            consumerAuthentication = mockk(relaxed = true),
            onEnvironmentSwitchedPushMessage = mockk(relaxed = true),
            cloudMessagingRepository = mockk(relaxed = true),
            getPushId = mockk(relaxed = true),
            getPushTargetId = mockk(relaxed = true),
            tokenManager = mockk(relaxed = true),
            getCrashlyticsUserID = object : GetCrashlyticsUserId {
                // A plain object instead of a mock, so invoke returns a real CrashlyticsUserId.
                override fun invoke() = CrashlyticsUserId("crashlytics")
            },
            avoDebugger = mockk(relaxed = true),
            getSnowplowUserId = GetSnowplowUserIdImpl(),
            getSnowplowSessionId = GetSnowplowSessionIdImpl(),
        )
        // factory hands out the same prebuilt viewModel on every lookup, so the fragment and the
        // test drive one instance.
        startKoin {
            modules(module {
                factory { viewModel }
                single<DebuggerManager> { mockk(relaxed = true) }
            })
        }
        // Planted before the fragment is added, so warnings from its first observation are
        // collected too. The finally block uproots the tree and stops Koin even when an assertion
        // fails, so neither carries into later tests.
        Timber.plant(tree)
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // commitNow attaches the fragment synchronously, before the looper is idled.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeveloperOptionsFragment()).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // Two toggles give two state updates. Each is followed by idling, so any observer
            // registration they trigger has happened before the check.
            repeat(2) {
                viewModel.onClickToggleAvoDebugger()
                shadowOf(Looper.getMainLooper()).idle()
            }

            // Comparing with an empty list makes a failure print the offending warnings.
            assertEquals(emptyList<String>(), warnings.filter { "observers" in it })
        } finally {
            Timber.uproot(tree)
            stopKoin()
        }
    }

    /**
     * Depth-first collection of TextView texts in tree order. Views that are neither a TextView
     * nor a ViewGroup add nothing.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
