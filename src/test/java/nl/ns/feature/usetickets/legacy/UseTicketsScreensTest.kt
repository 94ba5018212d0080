/*
 * Drives the legacy ticket screens under Robolectric against the ticket repository from
 * useTicketsFeatureModule, with the remaining dependencies stubbed in a test module. Each test may
 * store a ticket, then launches an activity with a Material3 theme, idles the main looper and
 * checks either widget state or the visible texts. texts walks the view tree and reads Compose
 * semantics as well, so it works for both kinds of screen. tearDown empties the repository while
 * Koin can still resolve it, so no stored ticket carries over into the next test.
 */
package nl.ns.feature.usetickets.legacy

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.gson.Gson
import hirondelle.date4j.DateTime
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Language
import nl.ns.component.bottomnavigation.bottomNavigationModule
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nl.ns.feature.usetickets.legacy.di.useTicketsFeatureModule
import nl.ns.feature.usetickets.legacy.orders.ViewMobileTicketActivity
import nl.ns.feature.usetickets.legacy.qrcode.TicketPdfActivity
import nl.ns.feature.usetickets.legacy.ticket.TicketDetailsActivity
import nl.ns.framework.datetime.legacy.DateUtil
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.urlshortener.UrlShortener
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TravelDate
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseTicketsScreensTest {

    @Before
    fun setUp() {
        startKoin {
            // androidContext gives the modules the Robolectric application, which the ticket
            // repository and the screens are built with.
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                useTicketsFeatureModule,
                bottomNavigationModule,
                module {
                    single { Gson() }
                    // The configured language is fixed to English, so the screens render the
                    // English texts that the empty-state assertion looks for.
                    single { GetConfiguredLanguage { nl.ns.framework.localization.Language.EN } }
                    single<DateUtil> { mockk(relaxed = true) }
                    single<UrlShortener> { mockk(relaxed = true) }
                    single<GetStationByCode> { mockk(relaxed = true) }
                    // Only getNewTripNotificationsCount is stubbed, and it returns a flow holding
                    // 0. Any other call on this mock throws.
                    single<TripNotificationPreferencesRepository> { mockk { every { getNewTripNotificationsCount() } returns MutableStateFlow(0) } }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // This has to run before stopKoin, because GlobalContext.get() throws once Koin has
        // stopped.
        GlobalContext.get().get<TicketsRepository>().deleteAll()
        stopKoin()
    }

    /**
     * The ticket is saved through the same repository the screens resolve from Koin, so they read
     * it back.
     */
    private fun storeTicket() = GlobalContext.get().get<TicketsRepository>().persistTicket(ticket())

    /**
     * The order id "order-1" and the order number here match the arguments passed to
     * TicketDetailsActivity in the details test. The initials and last name are the text those
     * tests look for, joined by a space. The travel date lies far ahead, so the ticket counts as
     * current.
     */
    private fun ticket() = Ticket(
        null, null, "order-1", "E500295664", null, "E500295664", "J.", "Smit", "enkele-reis",
        DisplayNames(Language("Single ticket"), Language("Enkele reis")),
        null, "https://example.com/ticket.pdf", "E500295664.001", "2",
        TravelDate(DateTime.forDateOnly(2030, 1, 14)), null, null,
        emptyList(), emptyList(), null, null,
    )

    @Test
    fun `my tickets lists a stored ticket of a coming day as current`() {
        storeTicket()
        val controller = Robolectric.buildActivity(ViewMobileTicketActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // One stored ticket gives one adapter item, and the empty view stays hidden.
        assertEquals(1, activity.findViewById<RecyclerView>(nl.ns.spaghetti.R.id.ticketsRecyclerView).adapter?.itemCount)
        assertFalse(activity.findViewById<View>(nl.ns.spaghetti.R.id.currentTicketsEmpty).isVisible)
    }

    @Test
    fun `my tickets without tickets shows the empty state with a way to plan a trip`() {
        val controller = Robolectric.buildActivity(ViewMobileTicketActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val empty = activity.findViewById<View>(nl.ns.spaghetti.R.id.currentTicketsEmpty)
        // isShown needs the view and all its ancestors to be visible, which is a stronger check
        // than the isVisible check in the test above.
        assertTrue(empty.isShown)
        // containsAll lets the screen show other texts as well. Only the message and the
        // plan-a-trip action are required.
        assertTrue(texts(empty).containsAll(listOf("No upcoming tickets", "Plan a new trip")))
    }

    @Test
    fun `an order's stored ticket is shown on its ticket details`() {
        storeTicket()
        // The order id and number passed match the stored ticket's, so the details screen can find
        // it in the repository.
        val intent = TicketDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "order-1", "E500295664", null, false)
        val controller = Robolectric.buildActivity(TicketDetailsActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The whole decor view is searched, so the check does not depend on where the name is
        // placed.
        assertTrue(texts(activity.window.decorView).contains("J. Smit"))
    }

    @Test
    fun `a ticket's PDF opens on the ticket PDF screen with the traveller's name`() {
        // Here the ticket is not stored. It is built in memory, given a VervoersBewijs derived
        // from itself, and handed straight to navigateTo.
        val ticket = ticket().apply { addVervoersBewijs(VervoersBewijs.from(this)) }
        // The plain caller activity only records the intent that navigateTo starts. That intent is
        // then replayed to build TicketPdfActivity.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TicketPdfActivity.navigateTo(caller, ticket)
        val intent = shadowOf(caller).nextStartedActivity
        val controller = Robolectric.buildActivity(TicketPdfActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(activity.findViewById(nl.ns.spaghetti.R.id.ticket_pdf_view)).contains("J. Smit"))
    }

    /**
     * The ViewRootForTest branch must come before the ViewGroup one, because a Compose host view
     * is also a ViewGroup and its text lives in semantics nodes, not in child views. With
     * mergingEnabled set to false, each node's own text is read. Groups recurse into their
     * children, TextViews give their text, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
