/*
 * Drives the launch path under StartRunner.Host: it resolves the launcher activity through the
 * package manager, waits for it to start the cookie consent banner, accepts the banner's dialog,
 * hands the banner's result back to the launcher and waits for the planner to start. Activities
 * built by Robolectric are not linked to each other, so the test carries each started intent and
 * the result from one to the other itself.
 */
package start

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import nl.ns.component.cookieconsent.CookieConsentBannerActivity
import nl.ns.feature.planner.home.TravelPlannerActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The app as a phone starts it: the manifest's Application with its startup initializers, then the
 * launcher activity. A first start asks for cookie consent; once it is given the planner opens.
 * Drawn natively, as on a phone; that also gives the start a sandbox of its own, so the app's
 * process-wide state (Koin, WorkManager, ML Kit) does not carry over into the other tests.
 */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {

    /** The application starts Koin itself, so none may be left running by an earlier test. */
    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `a first start asks for cookie consent and then opens the planner`() {
        val app = RuntimeEnvironment.getApplication()
        // The non-null assertion fails the test right here when the manifest names no launcher
        // activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is known only by the component name in the intent, hence the
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()

        val banner = awaitStarted(launcher)
        assertEquals(CookieConsentBannerActivity::class.java.name, banner.component?.className)

        // The banner is built from the very intent that the launcher started, so it sees the same
        // extras.
        val bannerActivity = Robolectric.buildActivity(CookieConsentBannerActivity::class.java, banner).setup().get()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work of the click, after which the banner must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bannerActivity.isFinishing)
        // The banner's result code and data are delivered by hand, as the system would return them
        // to the launcher.
        shadowOf(launcher).receiveResult(banner, shadowOf(bannerActivity).resultCode, shadowOf(bannerActivity).resultIntent)

        // Once consent is given, the launcher's next start must be the planner, and the launcher
        // finishes itself.
        assertEquals(TravelPlannerActivity::class.java.name, awaitStarted(launcher).component?.className)
        assertTrue(launcher.isFinishing)
    }

    /** The consent check runs on a background dispatcher, so the next screen comes a little later. */
    private fun awaitStarted(activity: Activity): Intent {
        // A ten-second budget of real time; each pass idles the main looper and then sleeps 20 ms
        // so work on the background dispatcher can post back.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so a later wait sees only starts
            // made after this one.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // Fails with the activity's class name when no start arrives within the budget.
        throw AssertionError("${activity.javaClass.name} started no activity")
    }
}
