/*
 * Calls AvoEventSender with an event name, a hash and one validation-message map. The test passes
 * as long as invoke returns without throwing.
 */
package nl.ns.framework.analytics.avo

import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvoEventSenderTest {

    @Test
    fun `an event with validation messages is handed on without throwing`() {
        AvoEventSender.invoke("event", "hash", listOf(mapOf("propertyId" to "items", "message" to "items is required")))
    }
}
