/*
 * Walks one business taxi booking through the use case implementations against a local Backend,
 * all built on one API service. The steps depend on each other. The flow init gives the
 * startBookingContext, and a start without a destination comes back for configuration with an
 * error. A start with a destination gives the overview whose bookingContext is then confirmed,
 * listed, fetched and cancelled. Repeating a confirmation or cancellation must fail, and an
 * unknown booking id must give the empty state.
 */
package nl.ns.plugin.taxi.booking.data.usecaseimpl

import android.app.Application
import backend.Backend
import io.mockk.every
import io.mockk.mockk
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.featureflag.FeatureFlag.MultiValue.TaxiFlowCompatibilityVersion
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.Environment
import nl.ns.plugin.taxi.booking.data.api.createTaxiApiService
import nl.ns.plugin.taxi.booking.domain.model.Booking
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingListResult
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingResult
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlowResult
import nl.ns.plugin.taxi.booking.domain.usecase.StartBookingResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Booking a taxi on a business card, from the services list to cancelling the ride, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiBookingTest {

    private val backend = Backend().start()
    private val card = "3528000000000122"
    /**
     * The service sends its calls through a client signed in against the backend as "business".
     */
    private val service = Environment.Dynamic(backend.url).createTaxiApiService(signedInClient(backend.url, "business"))
    /**
     * Always answers TaxiFlowCompatibilityVersion with value One; only InitBookingFlowImpl takes
     * the flags.
     */
    private val flags = mockk<FeatureFlagRepository> { every { this@mockk[TaxiFlowCompatibilityVersion] } returns TaxiFlowCompatibilityVersion.Value.One }

    @After
    fun stop() = backend.stop()

    @Test
    fun `a ride is configured, confirmed, listed and cancelled, and a destination left empty is asked for again`() = runBlocking {
        assertEquals("Book a taxi", GetTaxiServicesImpl(service)().getOrThrow().title)
        val configure = (InitBookingFlowImpl(service, flags)(card).getOrThrow() as InitBookingFlowResult.ConfigureBooking).screen
        // Builds a location from just a name and the type "station"; the four leading fields stay
        // null.
        val place = { name: String -> TaxiBookingUserInput.Location(null, null, null, null, name, "station") }
        val input = TaxiBookingUserInput(
            numberOfPassengers = 2, date = ZonedDateTime.now().plusHours(2), phoneNumber = "0612345678",
            origin = place("Utrecht Centraal"), startBookingContext = configure.startBookingContext,
        )
        // The input has no destination, so the start must come back as ConfigureBooking with an
        // error on the from-to search.
        val again = (StartBookingImpl(service)(card, input).getOrThrow() as StartBookingResult.ConfigureBooking).screen
        assertNotNull(again.fromToSearch.errorMessage)

        val toConfirm = (StartBookingImpl(service)(card, input.copy(destination = place("Amsterdam Centraal"))).getOrThrow() as StartBookingResult.BookingOverview).screen
        // The booking must not be confirmed yet, and its price must be over 1500 cents.
        assertTrue(!toConfirm.isBookingConfirmed && toConfirm.tripDetails.taxiService.tripPrice.priceInCents > 1500)
        val confirmed = ConfirmBookingImpl(service)(card, toConfirm.bookingContext).getOrThrow()
        assertTrue(confirmed.isBookingConfirmed)
        // The same context confirmed a second time must fail, so a context is confirmed once only.
        assertTrue(ConfirmBookingImpl(service)(card, toConfirm.bookingContext).isFailure)

        val list = (GetBookingListImpl(service)(card).getOrThrow() as GetBookingListResult.BookingList).screen
        // The confirmed bookingContext doubles as the booking id. single() requires exactly one
        // booking in the first category, across all dates, to carry it.
        val booked = list.taxiBookings.categories.first().bookingsPerDate.flatMap { it.bookings }.single { it.bookingId == confirmed.bookingContext }
        assertTrue(booked is Booking.BookedBooking)
        val details = GetBookingImpl(service)(TaxiBooking(booked.bookingId, booked.bookingDate), card).getOrThrow()
        assertEquals(confirmed.tripDetails, (details as GetBookingResult.BookingOverview).screen.tripDetails)

        // A successful cancellation returns no cancelBooking screen, and a second cancellation of
        // the same context must fail.
        assertNull(CancelBookingImpl(service)(card, confirmed.bookingContext).getOrThrow().cancelBooking)
        assertTrue(CancelBookingImpl(service)(card, confirmed.bookingContext).isFailure)
        // The id T0 was never booked, so fetching it must give the empty state rather than a
        // failure.
        assertTrue(GetBookingImpl(service)(TaxiBooking("T0", booked.bookingDate), card).getOrThrow() is GetBookingResult.EmptyState)
    }
}
