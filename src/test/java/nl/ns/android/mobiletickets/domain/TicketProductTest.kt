/*
 * Checks the display name that Ticket gives for the intercity-direct product. The helper builds a
 * ticket in which only the product name varies and asks for its English name through a Robolectric
 * application context. The expected string is read from the same resources.
 */
package nl.ns.android.mobiletickets.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import nl.ns.framework.localization.Language
import nl.ns.android.activity.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketProductTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun displayNameOf(productName: String) = Ticket(
        "Ut", "Asd", "order-1", "detail-1", "traveller", "doc", "J", "Jansen", productName, null, null, null, "A", "2",
        null, null, null, null, null, null, null,
    ).getDisplayName(context, Language.EN)

    @Test
    fun theIntercityDirectSupplementIsNamedAsItself() {
        // Comparing with the resource string instead of literal text keeps the test working when
        // the wording of that resource changes.
        assertEquals(context.getString(R.string.tickets_global_ticket_icd), displayNameOf("intercity-direct"))
    }
}
