/*
 * Runs the travel assistance feedback form end to end against a local Backend server. The form SDK
 * is pointed at that server through its shared preferences. Feedback then loads the form as a
 * Fragment, the test rates and submits it, and the form's closing event must carry a feedback id.
 * Cookie consent is denied for every category and for the SDK, and the debug flag is off. Loading
 * and sending finish asynchronously, so pumpUntil drains the main looper until a condition holds
 * or 20 seconds pass.
 */
package nl.ns.component.feedback

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import nl.ns.framework.buildconfig.DebugBuildFlag
import nl.ns.framework.cookieconsent.ConsentStatus
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackTest {

    /**
     * Started when the test instance is built, so it is already listening when the form is
     * requested; it is stopped in tearDown.
     */
    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun `the travel assistance feedback form loads from the form server and its answers are sent`() {
        // The base url is written with commit, which saves it synchronously, before the form is
        // opened. The test relies on the SDK taking its server address from this preferences file.
        context.getSharedPreferences(context.getString(com.lorrovia.sdk.ubform.R.string.ub_shared_preferences), Context.MODE_PRIVATE).edit()
            .putString("base_url", "${backend.url}/lorrovia/v1").commit()
        // The same DENIED status fills each consent field and the SDK entry, so the form must load
        // and send with every kind of consent refused.
        val consent = ConsentStatus.DENIED.let { CookieConsent(it, it, it, it, mapOf(CookieConsent.Sdk.LORROVIA to it)) }
        val feedback = Feedback(context, DebugBuildFlag(false), object : CookieConsentManager {
            override val cookieConsentFlow: StateFlow<CookieConsent> = MutableStateFlow(consent)
            override suspend fun update(cookieConsent: CookieConsent) = Unit
            override fun getConsentStatusForSdk(sdk: CookieConsent.Sdk) = ConsentStatus.DENIED
        })
        // Both are set from the handler callbacks and polled by pumpUntil, so either outcome ends
        // the wait.
        var form: Fragment? = null
        var failed = false
        feedback.openFeedbackForm(context.getString(R.string.nsra_feedback_form_id), object : FeedbackFormHandler {
            override fun onFeedbackFormLoadSuccess(feedbackForm: Fragment) {
                form = feedbackForm
            }

            override fun onFeedbackFormLoadFailure() {
                failed = true
            }
        })
        pumpUntil { form != null || failed }
        assertNotNull("the form was not loaded", form)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The form needs a host activity and commitNow to have a view tree to click in before the
        // next line reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form!!).commitNow()
        val view = form!!.requireView()
        // The first RatingBar and the first Button in depth-first order are taken as the form's
        // rating and submit controls.
        view.find<RatingBar>().rating = 4f
        // Collection starts undispatched before the click, so first() is already waiting when
        // submitting emits, and the Deferred completes with that event.
        val closing = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { feedback.closingFormEvents.first() }
        view.find<Button>().performClick()
        pumpUntil { closing.isCompleted }
        @Suppress("OPT_IN_USAGE")
        val closed: ClosingFormData = closing.getCompleted()
        assertNotNull("the feedback was not sent: $closed", closed.feedbackId)
    }

    private inline fun <reified T : View> View.find(): T = descendants().filterIsInstance<T>().first()

    /**
     * A lazy depth-first walk that yields the view itself, then each child's subtree in child
     * order.
     */
    private fun View.descendants(): Sequence<View> = sequence {
        yield(this@descendants)
        if (this@descendants is ViewGroup) {
            for (index in 0 until childCount) yieldAll(getChildAt(index).descendants())
        }
    }

    /**
     * Each round idles the main looper so posted callbacks run, then sleeps 5 ms so background
     * work can progress. If the condition is still false after 20 000 ms, the test fails with
     * "timed out".
     */
    private fun pumpUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }
}
