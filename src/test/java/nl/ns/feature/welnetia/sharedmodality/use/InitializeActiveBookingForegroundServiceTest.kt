package nl.ns.feature.welnetia.sharedmodality.use

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.mockk.every
import io.mockk.mockk
import java.time.ZonedDateTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runTest
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.welnetia.sharedmodality.use.mapper.ActiveBookingNotificationMessageMapper
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitializeActiveBookingForegroundServiceTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()

    private fun booking(state: BookingState) = BookingDetails(
        bookingId = "booking-1",
        bookingTime = ZonedDateTime.now().minusMinutes(5),
        bookingState = state,
        provider = "moveyou",
        sharedModalityType = SharedModalityType(SharedModalityProvider.MOVE_YOU, SharedModalityServiceType.PAID_STREET_PARKING),
    )

    private fun initializer(booking: BookingDetails) = InitializeActiveBookingForegroundService(
        context = application,
        liveActivitiesCounter = object : LiveActivitiesCounter {
            override val liveActivities: Int = 0
        },
        observeBookingDetails = ObserveBookingDetails(
            mockk<UseSharedModalityRepository> { every { observeBooking() } returns flowOf(booking) },
        ),
        activeBookingNotificationMessageMapper = ActiveBookingNotificationMessageMapper(ElapsedTimeFormatter()),
    )

    @Test
    fun `an active booking starts the notification service, an ended one stops it`() = runTest {
        backgroundScope.launch { initializer(booking(BookingState.USAGE_ACTIVE))() }
        testScheduler.runCurrent()

        val started = shadowOf(application).nextStartedService
        assertEquals(ActiveBookingForegroundService::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("intent_extra_title").orEmpty().startsWith("Parking: "))
        assertNull(shadowOf(application).nextStoppedService)

        initializer(booking(BookingState.USAGE_ENDED))()

        assertEquals(ActiveBookingForegroundService::class.java.name, shadowOf(application).nextStoppedService?.component?.className)
    }
}
