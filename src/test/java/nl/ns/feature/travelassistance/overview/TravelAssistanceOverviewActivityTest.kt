/*
 * Launches the bookings overview activity under Robolectric with the feature's Koin module plus a
 * test module, and checks that the list shows one row per booking from a mocked repository. The
 * test module supplies a relaxed analytics tracker and a GetTravelAssistanceBookings use case
 * bound to the mock. Global Koin is started before each test and stopped after it, so every test
 * begins with a fresh container.
 */
package nl.ns.feature.travelassistance.overview

import android.app.Application
import android.os.Looper
import java.time.LocalDateTime
import androidx.recyclerview.widget.RecyclerView
import io.mockk.coEvery
import io.mockk.mockk
import nl.ns.feature.travelassistance.R
import nl.ns.feature.travelassistance.di.travelAssistanceFeatureModule
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.TEST_TRAVEL_ASSISTANCE_BOOKING_OVERVIEW
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBookings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravelAssistanceOverviewActivityTest {

    private val departure = LocalDateTime.of(2030, 1, 14, 10, 38)
    /**
     * There are two bookings with different ids and numbers, the second one a day later, so they
     * form two separate rows. Each one arrives an hour after it departs.
     */
    private val bookings = mutableListOf(
        TEST_TRAVEL_ASSISTANCE_BOOKING_OVERVIEW.copy(departureDateTime = departure, arrivalDateTime = departure.plusHours(1)),
        TEST_TRAVEL_ASSISTANCE_BOOKING_OVERVIEW.copy(
            bookingId = 2,
            bookingNumber = 12,
            departureDateTime = departure.plusDays(1),
            arrivalDateTime = departure.plusDays(1).plusHours(1),
        ),
    )
    /**
     * coEvery is needed because getTravelAssistanceBookings is a suspend function. The same list
     * is returned on every call.
     */
    private val repository = mockk<TravelAssistanceRepository> {
        coEvery { getTravelAssistanceBookings() } returns bookings
    }

    @Before
    fun setUp() {
        startKoin {
            modules(
                travelAssistanceFeatureModule,
                module {
                    single<AnalyticsTracker> { mockk(relaxed = true) }
                    factory { GetTravelAssistanceBookings(repository) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the overview lists the bookings from the repository`() {
        val controller = Robolectric.buildActivity(TravelAssistanceOverviewActivity::class.java)
        // The Material3 theme is set on the instance before setup, so it is in place when onCreate
        // inflates the layout.
        controller.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar)
        val activity = controller.setup().get()
        // Idling the main looper runs the posted work that loads the bookings and fills the
        // adapter before the count is read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A null adapter gives a null count, so this check also fails when the list was never
        // bound.
        assertEquals(2, list.adapter?.itemCount)
    }
}
