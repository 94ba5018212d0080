/*
 * Drives the travel assistance overview view model with real preference storage and a hand-written
 * repository that serves one fixed booking. Each test first writes customer info and a travel
 * assistance feature into those preferences and then builds the view model on them. It then calls
 * getBookings, drains the main looper and reads the latest state. The first test follows the name
 * and the mapped booking into the state; the second makes the first load throw and checks that a
 * refresh clears the error.
 */
package nl.ns.android.activity.travelassistance.overview

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import io.mockk.mockk
import java.time.LocalDateTime
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.travelassistance.domain.mapper.PersonalAssistanceBookingMapper
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.feature.CustomerFeatures
import nl.ns.lib.account.domain.model.feature.TravelAssistanceFeature
import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.Booking
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBookings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravelAssistanceOverviewViewModelTest {

    /**
     * A named private preferences file in the Robolectric context backs the real preferences
     * implementation, so values pass through actual storage rather than a mock.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = MijnNsPreferencesImpl(
        SharedPreferencesKeyValueStore(context.getSharedPreferences("travel-assistance-test", Context.MODE_PRIVATE))
    )
    /**
     * Only the booking list is served; the other three calls throw NotImplementedError, so any use
     * of them during the test fails it.
     */
    private val repository = object : TravelAssistanceRepository {
        // The one booking has a null arrival time, so the mapping is exercised with a missing
        // arrival.
        override suspend fun getTravelAssistanceBookings() = listOf(
            TravelAssistanceBookingSummary(
                arrivalStation = "Utrecht Centraal",
                departureStation = "Amersfoort Centraal",
                bookingId = 7,
                bookingNumber = 1234,
                cancelled = false,
                cancellable = true,
                departureDateTime = LocalDateTime.of(2030, 5, 1, 9, 15),
                arrivalDateTime = null,
            )
        )

        override suspend fun bookTravelAssistance(booking: Booking): Result<TravelAssistanceBookingDetails> = throw NotImplementedError()
        override suspend fun cancelTravelAssistanceBooking(bookingId: Int): Result<Unit> = throw NotImplementedError()
        override suspend fun getTravelAssistanceBooking(bookingId: Int): TravelAssistanceBookingDetails = throw NotImplementedError()
    }

    @Test
    fun `a logged in travel assistance customer sees the bookings with their name`() {
        preferences.consumerCustomerInfo = CustomerInfo(type = CustomerType.TRAVEL_ASSISTANCE, firstName = "Anna", lastName = "Smit")
        preferences.addConsumerFeatures(
            CustomerFeatures(listOf(TravelAssistanceFeature(accountType = AccountType.CONSUMER, supportTools = emptyList(), serviceTypes = emptyList())))
        )
        // A relaxed mock fills the first constructor argument and returns default values for any
        // call made on it.
        val viewModel = TravelAssistanceOverviewViewModel(
            mockk(relaxed = true),
            preferences,
            GetTravelAssistanceBookings(repository),
            PersonalAssistanceBookingMapper(),
        )
        // An empty observer keeps the state LiveData active for the whole test, so updates reach
        // value while the assertions read it.
        viewModel.state.observeForever { }

        viewModel.getBookings()
        // Robolectric runs posted main-thread work only when the looper is idled; without this the
        // state read below might not hold the loaded result yet.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value!!
        assertEquals("Anna Smit", state.customerName)
        val booking = state.bookings.single()
        assertEquals(7, booking.bookingId)
        // The mapper turns the repository's java.time value into a date4j DateTime with the same
        // fields: 09:15, with zero seconds and zero nanoseconds.
        assertEquals(DateTime(2030, 5, 1, 9, 15, 0, 0), booking.departureDateTime)
        assertEquals(false, state.loading)
    }

    @Test
    fun `a successful reload after a failed load no longer shows the error`() {
        preferences.consumerCustomerInfo = CustomerInfo(type = CustomerType.TRAVEL_ASSISTANCE, firstName = "Anna", lastName = "Smit")
        preferences.addConsumerFeatures(
            CustomerFeatures(listOf(TravelAssistanceFeature(accountType = AccountType.CONSUMER, supportTools = emptyList(), serviceTypes = emptyList())))
        )
        // The captured flag flips on the first call, so only the first load throws and every later
        // one delegates to the stub.
        var failNextLoad = true
        // Delegation by repository keeps the stub's other methods, and only the list call is
        // overridden.
        val flakyRepository = object : TravelAssistanceRepository by repository {
            override suspend fun getTravelAssistanceBookings() =
                if (failNextLoad) {
                    failNextLoad = false
                    throw IllegalStateException("offline")
                } else {
                    repository.getTravelAssistanceBookings()
                }
        }
        val viewModel = TravelAssistanceOverviewViewModel(
            mockk(relaxed = true),
            preferences,
            GetTravelAssistanceBookings(flakyRepository),
            PersonalAssistanceBookingMapper(),
        )
        viewModel.state.observeForever { }

        viewModel.getBookings()
        shadowOf(Looper.getMainLooper()).idle()
        // The thrown exception ends up as the error flag in the state instead of escaping the
        // test.
        assertEquals(true, viewModel.state.value!!.error)

        // The second load is a refresh; the state it produces must drop the earlier error and hold
        // the booking.
        viewModel.getBookings(isRefreshing = true)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value!!
        assertEquals(false, state.error)
        assertEquals(7, state.bookings.single().bookingId)
    }
}
