/*
 * Checks that the travel assistance navigation manager, resolved from the feature's Koin module,
 * turns a booking confirmation into an intent for the booking detail activity. A Robolectric
 * AppCompat activity is passed as the Koin parameter, and its shadow records the started intent
 * instead of launching it.
 */
package nl.ns.feature.travelassistance.navigation

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailActivity
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailOrigin
import nl.ns.feature.travelassistance.di.travelAssistanceFeatureModule
import org.junit.Assert.assertEquals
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
class TravelAssistanceNavigationManagerImplTest {

    /**
     * The theme is set on the instance before setup because an AppCompatActivity needs an
     * AppCompat theme when it is created.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }.setup().get()

    /**
     * koinApplication builds a separate Koin that is not registered globally, so nothing has to be
     * stopped between tests.
     */
    private val koin = koinApplication { modules(travelAssistanceFeatureModule) }.koin

    @Test
    fun `a booking confirmation opens the booking details for that booking as a confirmation`() {
        val navigationManager = koin.get<TravelAssistanceNavigationManager> { parametersOf(activity) }

        navigationManager.navigateTo(TravelAssistanceDestination.BookingDetailsConfirmation(bookingId = 7))

        // The keys "booking_id" and "origin" must match the ones the manager writes. The default
        // of -1 makes a missing booking id fail the check instead of passing by chance.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TravelAssistanceBookingDetailActivity::class.java.name, started.component?.className)
        assertEquals(7, started.getIntExtra("booking_id", -1))
        assertEquals(TravelAssistanceBookingDetailOrigin.BOOKING_CONFIRMATION, started.getSerializableExtra("origin"))
    }
}
