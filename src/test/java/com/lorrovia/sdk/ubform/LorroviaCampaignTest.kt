/*
 * Drives the SDK's campaign flow against a local HTTP server under Robolectric. The server answers
 * by method and path from answers and records every request with its query. The SDK is pointed at
 * the server through the base_url preference. The test checks that campaign c1's form appears only
 * when targeting rule t1 matches, while the ended campaign c2 never has its form fetched.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorrovia.sdk.ubform.sdk.form.ui.FormFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LorroviaCampaignTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the system choose a free port, which is read back from server.address when the
     * base URL is written.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Synchronized because the server's handler threads add to the list while the test thread
     * reads it.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val answers = mapOf(
        "GET /features" to "{}",
        "GET /apps/app-1/campaigns" to """[{"id": "c1", "status": "active", "formId": "f1", "targetingId": "t1", "bannerPosition": "top"},
            {"id": "c2", "status": "ended", "formId": "f2", "targetingId": "t2"}]""",
        "GET /targeting-options" to """[{"id": "t1", "rule": {"type": "and", "rules": [{"type": "event", "name": "trip_shown"},
            {"type": "customVariable", "key": "travelClass", "value": "1"}]}}, {"id": "t2", "rule": {"type": "event", "name": "other"}}]""",
        "GET /campaigns/forms/f1" to """{"id": "f1", "title": "How was your trip?", "fields": [{"id": "mood", "type": "rating", "title": "Rate it", "required": true}]}""",
        "POST /campaigns/c1/views" to "{}"
    )

    @Before
    fun startServer() {
        server.createContext("/") { exchange ->
            val key = exchange.requestMethod + " " + exchange.requestURI.path
            requests.add(key + (exchange.requestURI.query?.let { "?$it" } ?: ""))
            val body = answers[key]
            val bytes = (body ?: "{}").toByteArray()
            // A path missing from answers gets a 404 with a {} body and is still recorded in
            // requests.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // commit writes the preference synchronously, so the base URL is stored before the test
        // body runs.
        context.getSharedPreferences(context.getString(R.string.ub_shared_preferences), Context.MODE_PRIVATE).edit()
            .putString("base_url", "http://127.0.0.1:${server.address.port}").commit()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun `an event shows a campaign's form only when it meets the campaign's trigger rule`() {
        var ready = false
        LorroviaInternal.getInstance().initialize(context, "app-1", null, object : LorroviaReadyCallback {
            override fun onLorroviaInitialized() {
                ready = true
            }
        }).awaitPumping()
        assertTrue(ready)
        // Targeting options for both campaigns are requested in one call, with their ids joined by
        // commas.
        assertTrue(requests.contains("GET /targeting-options?ids=t1,t2"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Lorrovia.updateFragmentManager(activity.supportFragmentManager)
        fun shownForm() = activity.supportFragmentManager.findFragmentByTag(FormFragment.TAG)

        // The event is right but travelClass is wrong; t1 needs both trip_shown and travelClass 1,
        // so no form appears.
        Lorrovia.setCustomVariables(mapOf("travelClass" to "2"))
        LorroviaInternal.getInstance().sendEvent("trip_shown").awaitPumping()
        assertNull(shownForm())

        Lorrovia.setCustomVariables(mapOf("travelClass" to "1"))
        // The variable is right but the event is not: t1 needs trip_shown, and the only rule
        // matching other belongs to the ended c2.
        LorroviaInternal.getInstance().sendEvent("other").awaitPumping()
        assertNull(shownForm())

        LorroviaInternal.getInstance().sendEvent("trip_shown").awaitPumping()
        assertNotNull(shownForm())
        assertTrue(requests.contains("POST /campaigns/c1/views"))
        // No recorded request mentions f2, so the ended campaign's form is never fetched.
        assertEquals(0, requests.count { it.contains("/f2") })
    }

    /**
     * Robolectric runs main-looper work only when idled. The loop therefore keeps idling until the
     * job completes or 20 seconds pass, sleeping briefly so background threads can progress.
     */
    private fun Job.awaitPumping() {
        val deadline = System.currentTimeMillis() + 20_000
        while (!isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One last idle runs any main-thread work queued as the job finished, before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", isCompleted)
    }
}
