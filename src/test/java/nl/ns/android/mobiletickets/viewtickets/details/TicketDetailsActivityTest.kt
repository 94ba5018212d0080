/*
 * Starts the full application through a custom test runner and opens the ticket details screen for
 * a failed download, checking the toolbar title and that its up button finishes the activity.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import nl.ns.android.ReisplannerApplication
import nl.ns.android.domein.tickets.importeren.FailedTicket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.StartRunner

/** The ticket details that a skipped import opens, in the app as it starts (Koin from the startup initializers). */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = ReisplannerApplication::class)
class TicketDetailsActivityTest {

    /** The application starts Koin itself, so none may be left running by an earlier test. */
    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `the ticket details show their title under a toolbar whose up arrow closes them`() {
        // A failed download carries only its two identifiers, so the screen opens without ticket
        // content.
        val ticket = FailedTicket.FailedDownloadTicket("E500295664", "T1")
        val intent = TicketDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), ticket, true, false)
        // setup() takes the activity through create, start and resume, so the toolbar is built
        // before it is read.
        val activity = Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
        val toolbar = activity.findViewById<Toolbar>(nl.ns.spaghetti.R.id.toolbar)

        assertEquals("Ticket details", toolbar.title)
        // The up button is the toolbar's one ImageButton whose content description matches the
        // navigation description; single fails if none or several match.
        toolbar.children.filterIsInstance<ImageButton>().single { it.contentDescription == toolbar.navigationContentDescription }.performClick()
        // Clicking up finishes the screen.
        assertTrue(activity.isFinishing)
    }
}
