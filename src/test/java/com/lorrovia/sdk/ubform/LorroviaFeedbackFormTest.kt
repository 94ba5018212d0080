/*
 * Runs an HTTP server on a loopback port inside the test JVM, stores its address as the SDK's base
 * URL in shared preferences, and drives the SDK under Robolectric. The handler answers the form
 * fetch and the feedback post and records each posted body. While serverUp is false it answers 503
 * with no body. The test loads the form once online and once offline, fills in and sends the form
 * while still offline, then initializes again with the server up and expects the stored feedback
 * to arrive. Jobs are awaited while the main looper is pumped, so work queued there keeps running.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.model.FormType
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LorroviaFeedbackFormTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the OS pick a free port. The chosen port is read back from server.address when
     * the base URL is written.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Synchronized because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private val sentFeedback: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * Volatile so that a change made on the test thread is seen by the handler thread on its next
     * request.
     */
    @Volatile
    private var serverUp = true

    @Before
    fun startServer() {
        server.createContext("/") { exchange ->
            val key = exchange.requestMethod + " " + exchange.requestURI.path
            val body = when {
                // Checked first, so while the server is down every path gets a 503, including the
                // feedback post, which is then not recorded.
                !serverUp -> null
                key == "GET /forms/pf1" -> """{"id": "pf1", "title": "Feedback", "fields": [{"id": "comment", "type": "text", "title": "Your comment", "required": true}]}"""
                // A body is recorded only for a post answered with 200. The body is read before
                // the response is sent.
                key == "POST /forms/feedback" -> """{"id": "fb1"}""".also { sentFeedback.add(exchange.requestBody.readBytes().decodeToString()) }
                else -> "{}"
            }
            val bytes = (body ?: "").toByteArray()
            // A length of -1 tells HttpServer that no body follows, which is the case for a 503.
            // An answer of "{}" is sent with length 2.
            exchange.sendResponseHeaders(if (body == null) 503 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // commit writes synchronously, so the URL is stored before the test body starts.
        context.getSharedPreferences(context.getString(R.string.ub_shared_preferences), Context.MODE_PRIVATE).edit()
            .putString("base_url", "http://127.0.0.1:${server.address.port}").commit()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun `a feedback form loads from the server or its stored copy, and feedback that can't be sent is sent at the next start`() {
        LorroviaInternal.getInstance().initialize(context, "app-2", null, null).awaitPumping()
        assertNotNull(loadForm())
        // From here on the form can only come from what the first, online load kept.
        serverUp = false
        val form = loadForm()
        assertNotNull(form)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form!!.fragment).commitNow()
        val view = form.fragment.requireView()
        // find returns the first Button in depth-first order, so the send button must come first
        // among the form's buttons.
        val send = view.find<Button>()
        // The comment field is required, so sending stays disabled until the field has text.
        assertFalse(send.isEnabled)
        view.find<EditText>().setText("Great trip")
        assertTrue(send.isEnabled)

        // The collector runs on an IO thread. The loop below waits until its subscription is
        // counted, so the close event from the click is emitted to a listener.
        val closing = GlobalScope.async(Dispatchers.IO) { Lorrovia.sharedFlowClosingForm.first() }
        while (LorroviaInternal.getInstance().closingFormFlow.subscriptionCount.value == 0) Thread.sleep(5)
        send.performClick()
        assertEquals(ClosingFormData(FormType.PASSIVE_FEEDBACK, true, null), closing.awaitPumping())
        // The post was answered with 503, so nothing was recorded even though the form closed.
        assertTrue(sentFeedback.isEmpty())

        serverUp = true
        // A fresh initialize with the server up must deliver the stored feedback exactly once.
        LorroviaInternal.getInstance().initialize(context, "app-3", null, null).awaitPumping()
        assertEquals(1, sentFeedback.size)
        assertTrue(sentFeedback[0].contains("\"comment\":\"Great trip\""))
    }

    /**
     * Turns the callback API into a return value: formLoadSuccess sets loaded, and awaitPumping
     * returns only after the load job completes. Null therefore means that formLoadFail ran or
     * that neither callback ran.
     */
    private fun loadForm(): FormClient? {
        var loaded: FormClient? = null
        LorroviaInternal.getInstance().loadFeedbackForm("pf1", null, object : LorroviaFormCallback {
            override fun mainButtonTextUpdated(text: String) = Unit

            override fun formLoadSuccess(form: FormClient) {
                loaded = form
            }

            override fun formLoadFail() = Unit
        }).awaitPumping()
        return loaded
    }

    private inline fun <reified T : View> View.find(): T = descendants().filterIsInstance<T>().first()

    /**
     * Pre-order walk: the view itself first, then each child's subtree in index order.
     */
    private fun View.descendants(): Sequence<View> = sequence {
        yield(this@descendants)
        if (this@descendants is ViewGroup) {
            for (index in 0 until childCount) yieldAll(getChildAt(index).descendants())
        }
    }

    /**
     * Polls for up to 20 seconds, idling the main looper every 5 ms. A final idle runs anything
     * posted as the job finished, then the test fails with "timed out" if the job is still
     * running.
     */
    private fun Job.awaitPumping() {
        val deadline = System.currentTimeMillis() + 20_000
        while (!isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", isCompleted)
    }

    /**
     * getCompleted is an opt-in coroutines API. It throws if the Deferred is not complete, which
     * the assertion in awaitPumping rules out first.
     */
    @Suppress("OPT_IN_USAGE")
    private fun <T> Deferred<T>.awaitPumping(): T {
        (this as Job).awaitPumping()
        return getCompleted()
    }
}
