/*
 * Runs the shared mobility code over HTTP: the nearby map's places and filters, a vehicle's
 * details, a station summary's rental bike count, provider onboarding, and booking and ending a
 * ride. Each test builds its repositories directly from API configs that point at the backend URL.
 * Public calls use a plain client and card-bound calls use a signed-in one. The onboarding error
 * case swaps the eligibility service for a mockk that returns a raw error response instead.
 */
package nl.ns.lib.sharedmodality

import backend.Backend
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.framework.authentication.addStandInCard
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityApiConfig
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityApiService
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityRemoteDataSource
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityRepositoryImpl
import nl.ns.lib.sharedmodality.data.eligibility.mapper.EligibilityMapper
import nl.ns.lib.sharedmodality.data.find.FindModalityApiConfig
import nl.ns.lib.sharedmodality.data.find.FindModalityRemoteDataSourceImpl
import nl.ns.lib.sharedmodality.data.find.FindSharedModalityRepositoryImpl
import nl.ns.lib.sharedmodality.data.use.UseSharedModalityLocalDataSource
import nl.ns.lib.sharedmodality.data.use.UseSharedModalityRepositoryImpl
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityApiConfig
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.use.network.mapper.BookingDetailsMapper
import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUserResult
import nl.ns.lib.sharedmodality.domain.eligibility.model.OnBoardingResult
import nl.ns.lib.sharedmodality.domain.find.ProviderEnum
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityErrorException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.data.api.PlacesApiConfig
import nl.ns.lib.places.data.station.DefaultGetStationSummary
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.welnetia.data.api.WelneTiaApiConfig
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSourceImpl
import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.lib.welnetia.data.mappers.WelneTiaMessageResponseMapper
import nl.ns.lib.welnetia.data.repository.WelneTiaRepositoryImpl
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.time.ZonedDateTime

/** The nearby-me map's places and the use of a shared vehicle, against the backend stand-in. */
class SharedMobilityTest {

    /**
     * Started with the test object, so each test gets its own server, which stop shuts down
     * afterwards.
     */
    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)
    /**
     * The card number that every card-bound call in these tests uses.
     */
    private val card = "3528010000000014"

    @After
    fun stop() = backend.stop()

    @Test
    fun `the map's places become stations and shared e-bikes, the vehicles filter asks for vehicles, and their details name the provider`() =
        runBlocking {
            val map = WelneTiaRepositoryImpl(
                WelneTiaRemoteDataSourceImpl(WelneTiaApiConfig.create(environment, OkHttpClient())),
                WelneTiaMessageResponseMapper(), WelneTiaLocationResponseMapper(),
            )
            // The two corners bound the map area that every fetch below asks for, with the same
            // numeric argument each time.
            val southWest = LatLng(52.08, 5.10)
            val northEast = LatLng(52.10, 5.12)

            // With no filters, every kind of place in the area comes back, and the test expects
            // both stations and shared e-bikes.
            val places = map.fetchWelneTiaLocations(southWest, northEast, 15, emptyList()).locations
            assertEquals(setOf("Station", "SharedElectricalBike"), places.map { it.markerType }.toSet())
            val vehicles = map.fetchWelneTiaLocations(southWest, northEast, 15, listOf(FilterId("SHARED_MODALITY"))).locations
            // The cast fails the test if the first vehicle is not a shared electric bike.
            val bike = vehicles.first() as WelneTiaLocation.NavigatableLocation.SharedModality.SharedElectricalBike
            assertTrue(vehicles.all { it.category == WelneTiaLocationCategory.SHARED_MODALITY })
            // A planned trip's rental bikes: the filter the app asks for gives rental bike places.
            val rentalBikes = map.fetchWelneTiaLocations(southWest, northEast, 15, listOf(FilterId("OV_FIETS"))).locations
            assertTrue(rentalBikes.isNotEmpty() && rentalBikes.all { it.category == WelneTiaLocationCategory.OV_FIETS })
            // The details are asked for with the bike's id and its type name, and the booking
            // context is expected to be that same id.
            val details = FindSharedModalityRepositoryImpl(FindModalityRemoteDataSourceImpl(FindModalityApiConfig.create(environment, OkHttpClient())))
                .getModalityDetails(bike.id, "SHARED_ELECTRICAL_BIKE")
            assertEquals(ProviderEnum.DOTT, details.provider)
            assertEquals(bike.id, details.button?.paymentMethodsActionData?.bookingContext)
        }

    @Test
    fun `trip details count a station's rental bikes`() = runBlocking {
        val places = PlacesApiConfig.createSuspend(environment, OkHttpClient())
        // The assertion message prints the summary, so a zero count shows what came back; !!
        // throws if there is no summary.
        val summary = DefaultGetStationSummary(places)(TEST_STATION.copy(code = StationCode("ASD")), ZonedDateTime.now())
        assertTrue("$summary", summary!!.numberOfRentalBikes > 0)
    }

    @Test
    fun `an onboarding refused with a server error page is a failure without a message`() = runBlocking {
        val service = mockk<EligibilityApiService> {
            // The stub answers only for the lowercase provider name, with a 502 and an HTML body
            // that holds no error message to read.
            coEvery { onboardUser(card, "dott") } returns Response.error(502, "<html><body>Bad gateway</body></html>".toResponseBody())
        }
        val eligibility = EligibilityRepositoryImpl(EligibilityRemoteDataSource(service), EligibilityMapper())
        // The expected failure carries an empty message.
        assertEquals(OnBoardingResult.Failure(""), eligibility.onboardUser(card, "Dott"))
    }

    @Test
    fun `a vehicle is booked once onboarded with its provider, one at a time, and its ride ends only near a station`() = runBlocking {
        // The booking calls need a signed-in client with the card added to the account.
        val client = signedInClient(backend.url)
        addStandInCard(client, backend.url, card)
        val eligibility = EligibilityRepositoryImpl(EligibilityRemoteDataSource(EligibilityApiConfig.create(environment, client)), EligibilityMapper())
        // Before onboarding the eligibility link is an HREF, and after it a DEEPLINK.
        val before = eligibility.getEligibilityForUser(card, "Dott", "nsapp://vehicle/dott-ut-1") as EligibilityForUserResult.Success
        assertEquals(UrlType.HREF, before.eligibilityForUser.urlType)
        assertEquals(OnBoardingResult.Success, eligibility.onboardUser(card, "Dott"))
        val after = eligibility.getEligibilityForUser(card, "Dott", "nsapp://vehicle/dott-ut-1") as EligibilityForUserResult.Success
        assertEquals(UrlType.DEEPLINK, after.eligibilityForUser.urlType)

        val service = UseSharedModalityApiConfig.create(environment, client)
        // The same service fills both remote roles, and the relaxed mock answers any other calls
        // with default values.
        val use = UseSharedModalityRepositoryImpl(
            UseSharedModalityRemoteDataSource(service, service, mockk(relaxed = true)), UseSharedModalityLocalDataSource(), BookingDetailsMapper(),
        )
        // The user stands at the first vehicle's position, which is also passed to the start call.
        val atVehicle = UserLocation(null, 52.0906, 5.1108, 0.0)
        use.startBooking(card, CardType.FLEX, "dott-ut-1", "Dott", atVehicle, "dott-ut-1", null, LatLng(52.0906, 5.1108), null, false)
            .getOrThrow()
        // A second booking while the first is active is refused with an eligibility error.
        val second = use.startBooking(card, CardType.FLEX, "dott-ut-2", "Dott", atVehicle, "dott-ut-2", null, LatLng(52.0885, 5.1114), null, false)
        assertTrue(second.exceptionOrNull() is EligibilityErrorException)

        val inTheFields = UserLocation(null, 52.3, 5.5, 0.0)
        // Ending the ride far from any station fails with the message shown here.
        assertEquals("Park the vehicle near a station to end your ride",
            use.executeOperation(BookingOperation.END_USAGE, card, CardType.FLEX, inTheFields).exceptionOrNull()?.message)
        // Ending near a station succeeds, after which the account has no active booking.
        use.executeOperation(BookingOperation.END_USAGE, card, CardType.FLEX, UserLocation(null, 52.0915, 5.1150, 0.0)).getOrThrow()
        assertNull(service.getActiveBooking(card).booking)
    }
}
