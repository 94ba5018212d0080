package nl.ns.feature.welnetia.map

import android.app.Application
import io.mockk.every
import io.mockk.mockk
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.welnetia.QUALIFIER_NEARBY_ME
import nl.ns.feature.welnetia.disruptions.DisruptionsController
import nl.ns.feature.welnetia.welneTiaModule
import nl.ns.component.permissions.LocationPermission
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.welnetia.data.repository.WelneTiaRepositoryImpl
import nl.ns.lib.welnetia.domain.usecase.GetMarkersState
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocationImpl
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterestImpl
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelneTiaMapViewModelTest {

    private val zoneMessage = ZoneInfo(title = "No parking", message = "Park the bike outside this zone")
    private val zone = ZoneModel(
        zoneModelType = ZoneModelType.NON_PARKING_ZONE,
        id = "zone-1",
        fillColor = "#33FF0000",
        strokeColor = "#FF0000",
        zIndex = 1,
        zonePolygons = emptyList(),
        zoneInteraction = zoneMessage,
        locationAware = null,
    )

    private lateinit var viewModel: WelneTiaMapViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        viewModel = viewModel()
    }

    private fun viewModel(latestMapLocation: LatestMapLocation = mockk(relaxed = true)) =
        WelneTiaMapViewModel(
            deeplinkType = null,
            getWelneTiaMarkers = mockk<GetWelneTiaMarkers>(relaxed = true) {
                every { markers } returns MutableStateFlow(GetMarkersState.Loading)
            },
            latestMapLocation = latestMapLocation,
            getLastUserLocation = mockk(relaxed = true),
            getUserLocation = mockk(relaxed = true),
            selectedPointOfInterest = SelectedPointOfInterestImpl(),
            welneTiaAnalytics = mockk(relaxed = true),
            getZonesForBoundingBox = mockk(relaxed = true),
            getLocationPermission = mockk<GetLocationPermission> { every { get() } returns LocationPermission.NoLocationPermission },
            disruptionsController = mockk(relaxed = true),
            placesDetails = mockk(relaxed = true),
            stationFacilityImageCache = mockk(relaxed = true),
        )

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun `a zone tapped on the map shows its message until it is dismissed`() {
        viewModel.mapState.selectedZone(zone)
        assertEquals(zoneMessage, viewModel.toastMessage.value)

        viewModel.onToastDismissed()
        viewModel.mapState.selectedZone(null)
        assertNull(viewModel.toastMessage.value)
    }

    @Test
    fun `a map closed where the user moved it opens there the next time`() {
        val latestMapLocation = LatestMapLocationImpl(WelneTiaRepositoryImpl(mockk(), mockk(), mockk()))
        val store = ViewModelStore()
        val shown = viewModel(latestMapLocation)
        store.put("map", shown)
        shown.mapState.mapViewUpdate(LatLngBounds(LatLng(52.0, 5.0), LatLng(52.5, 5.5)), 14f, isUserAction = true)

        store.clear()

        assertEquals(LatLng(52.25, 5.25), viewModel(latestMapLocation).mapState.initialMapLocation)
    }

    @Test
    fun `the map that a station's map button opens starts at that station`() {
        val station = LatLng(52.09, 5.11)
        val koin = koinApplication {
            allowOverride(true)
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(welneTiaModule, module {
                factory<GetWelneTiaMarkers>(named(QUALIFIER_NEARBY_ME)) {
                    mockk(relaxed = true) { every { markers } returns MutableStateFlow(GetMarkersState.Loading) }
                }
                factory<LatestMapLocation> { mockk(relaxed = true) }
                factory<nl.ns.lib.userlocation.domain.GetLastUserLocation> { mockk(relaxed = true) }
                factory<nl.ns.lib.userlocation.domain.GetUserLocation> { mockk(relaxed = true) }
                factory<SelectedPointOfInterest> { SelectedPointOfInterestImpl() }
                factory<nl.ns.lib.welnetia.domain.WelneTiaAnalytics> { mockk(relaxed = true) }
                factory<nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox> { mockk(relaxed = true) }
                factory<GetLocationPermission> { mockk { every { get() } returns LocationPermission.NoLocationPermission } }
                factory<DisruptionsController> { mockk(relaxed = true) }
                factory<nl.ns.lib.places.details.GetPlacesDetails> { mockk(relaxed = true) }
            })
        }.koin
        // What the station screen's map button asks the navigation for.
        val marker = WelneTiaDeepLinkType.WelneTiaMarker(station, 16, emptyList(), "UT")

        val map = koin.get<WelneTiaMapViewModel> { parametersOf(marker) }

        assertEquals(station, map.mapState.initialMapLocation)
    }
}
