package nl.ns.lib.sharedmodality

import backend.Backend
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.framework.authentication.addStandInCard
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityApiConfig
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityRemoteDataSource
import nl.ns.lib.sharedmodality.data.eligibility.EligibilityRepositoryImpl
import nl.ns.lib.sharedmodality.data.eligibility.mapper.EligibilityMapper
import nl.ns.lib.sharedmodality.data.find.FindModalityApiConfig
import nl.ns.lib.sharedmodality.data.use.UseSharedModalityLocalDataSource
import nl.ns.lib.sharedmodality.data.use.UseSharedModalityRepositoryImpl
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityApiConfig
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.use.network.mapper.BookingDetailsMapper
import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUserResult
import nl.ns.lib.sharedmodality.domain.eligibility.model.OnBoardingResult
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityErrorException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.welnetia.data.api.WelneTiaApiConfig
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSourceImpl
import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.lib.welnetia.data.mappers.WelneTiaMessageResponseMapper
import nl.ns.lib.welnetia.data.repository.WelneTiaRepositoryImpl
import nl.ns.lib.welnetia.domain.model.FilterId
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The nearby-me map's places and the use of a shared vehicle, against the backend stand-in. */
class SharedMobilityTest {

    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)
    private val card = "3528010000000014"

    @After
    fun stop() = backend.stop()

    @Test
    fun `the map shows stations at every zoom level and the shared vehicles around them only zoomed in, of the chosen filter`() =
        runBlocking {
            val map = WelneTiaRepositoryImpl(
                WelneTiaRemoteDataSourceImpl(WelneTiaApiConfig.create(environment, OkHttpClient())),
                WelneTiaMessageResponseMapper(), WelneTiaLocationResponseMapper(),
            )
            assertEquals(listOf("STATION", "SHARED_MODALITY", "OV_FIETS", "PARK_AND_RIDE", "OV").map(::FilterId), map.fetchWelneTiaFilters().map { it.filterId })
            val southWest = LatLng(52.08, 5.10)
            val northEast = LatLng(52.10, 5.12)

            val zoomedIn = map.fetchWelneTiaLocations(southWest, northEast, 15, emptyList())
            assertEquals(listOf("Utrecht Centraal", "Dott e-bike", "Dott e-bike", "Dott e-bike"), zoomedIn.locations.map { it.description.title })
            val zoomedOut = map.fetchWelneTiaLocations(southWest, northEast, 10, emptyList())
            assertEquals(listOf("Utrecht Centraal"), zoomedOut.locations.map { it.description.title })
            assertEquals("Zoom in to see shared bikes and scooters", zoomedOut.messages.single().value)
            val vehicles = map.fetchWelneTiaLocations(southWest, northEast, 15, listOf(FilterId("SHARED_MODALITY")))
            assertEquals(3, vehicles.locations.size)
            // A planned trip's rental bikes: the station's pick-up point alone.
            assertEquals(listOf("Rental bikes"), map.fetchWelneTiaLocations(southWest, northEast, 15, listOf(FilterId("OV_FIETS"))).locations.map { it.description.title })
            val details = FindModalityApiConfig.create(environment, OkHttpClient()).getSharedModalityDetails(vehicles.locations.first().id, "SHARED_ELECTRICAL_BIKE")
            assertEquals(listOf("€1.00 to unlock", "€0.25 a minute"), details.priceDetails)
            assertEquals(vehicles.locations.first().id, details.button.paymentMethodsActionData!!.bookingContext)
        }

    @Test
    fun `a vehicle is booked once onboarded with its provider, one at a time, and its ride ends only near a station`() = runBlocking {
        val client = signedInClient(backend.url)
        addStandInCard(client, backend.url, card)
        val eligibility = EligibilityRepositoryImpl(EligibilityRemoteDataSource(EligibilityApiConfig.create(environment, client)), EligibilityMapper())
        val before = eligibility.getEligibilityForUser(card, "Dott", "nsapp://vehicle/dott-ut-1") as EligibilityForUserResult.Success
        assertEquals(UrlType.HREF, before.eligibilityForUser.urlType)
        assertEquals(OnBoardingResult.Success, eligibility.onboardUser(card, "Dott"))
        val after = eligibility.getEligibilityForUser(card, "Dott", "nsapp://vehicle/dott-ut-1") as EligibilityForUserResult.Success
        assertEquals(UrlType.DEEPLINK, after.eligibilityForUser.urlType)

        val service = UseSharedModalityApiConfig.create(environment, client)
        val use = UseSharedModalityRepositoryImpl(
            UseSharedModalityRemoteDataSource(service, service, mockk(relaxed = true)), UseSharedModalityLocalDataSource(), BookingDetailsMapper(),
        )
        val atVehicle = UserLocation(null, 52.0906, 5.1108, 0.0)
        use.startBooking(card, CardType.FLEX, "dott-ut-1", "Dott", atVehicle, "dott-ut-1", null, LatLng(52.0906, 5.1108), null, false)
            .getOrThrow()
        val second = use.startBooking(card, CardType.FLEX, "dott-ut-2", "Dott", atVehicle, "dott-ut-2", null, LatLng(52.0885, 5.1114), null, false)
        assertTrue(second.exceptionOrNull() is EligibilityErrorException)

        val inTheFields = UserLocation(null, 52.3, 5.5, 0.0)
        assertEquals("Park the vehicle near a station to end your ride",
            use.executeOperation(BookingOperation.END_USAGE, card, CardType.FLEX, inTheFields).exceptionOrNull()?.message)
        use.executeOperation(BookingOperation.END_USAGE, card, CardType.FLEX, UserLocation(null, 52.0915, 5.1150, 0.0)).getOrThrow()
        assertNull(service.getActiveBooking(card).booking)
    }
}
