/*
 * Checks that the legacy ticket navigation manager, resolved from a separate Koin with a
 * Robolectric activity as its parameter, turns a TicketOrderDetails destination into an intent for
 * TicketDetailsActivity. Each field of the destination must appear under its own "intent:" key,
 * and the activity's shadow records the intent instead of launching it.
 */
package nl.ns.feature.usetickets.legacy.navigation

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.feature.usetickets.legacy.di.useTicketsFeatureModule
import nl.ns.feature.usetickets.legacy.ticket.TicketDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseTicketsNavigationManagerLegacyImplTest {

    /**
     * The AppCompat theme is set before setup because the activity needs it when it is created.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }.setup().get()

    /**
     * A separate Koin that is never registered globally, so no cleanup is needed.
     */
    private val koin = koinApplication { modules(useTicketsFeatureModule) }.koin

    @Test
    fun `a ticket order opens the ticket details of that order`() {
        val navigationManager = koin.get<UseTicketsNavigationManagerLegacy> { parametersOf(activity) }

        navigationManager.navigateTo(
            UseTicketsDestinationLegacy.TicketOrderDetails(
                orderId = "order-1",
                orderNumber = "E500295664",
                travellerId = "traveller-2",
                justPurchased = true,
            )
        )

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TicketDetailsActivity::class.java.name, started.component?.className)
        // getStringExtra gives null for a missing key, so each check also fails when the extra is
        // absent.
        assertEquals("order-1", started.getStringExtra("intent:orderId"))
        assertEquals("E500295664", started.getStringExtra("intent:orderNumber"))
        assertEquals("traveller-2", started.getStringExtra("intent:travellerId"))
        // The default is false, so this passes only if justPurchased was written as true.
        assertTrue(started.getBooleanExtra("intent:justPurchased", false))
    }
}
