package nl.ns.feature.welnetia.navigation

import android.app.Application
import androidx.activity.ComponentActivity
import io.mockk.mockk
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.feature.welnetia.WelneTiaActivity
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelneTiaNavigationManagerImplTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private val navigationManager = WelneTiaNavigationManagerImpl(activity, mockk(relaxed = true))

    @Test
    fun `a selected location opens the nearby-me screen on its marker with its filters`() {
        navigationManager.navigateTo(
            WelneTiaDestination.HomeWithSelectedLocation(
                latLng = LatLng.UTRECHT,
                welneTiaLocationId = "ovfiets-ut",
                selectedFilters = listOf(WelneTiaFilter.FilterDescriptor.OV_FIETS),
            )
        )

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WelneTiaActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(
            WelneTiaDeepLinkType.WelneTiaMarker(
                latLng = LatLng.UTRECHT,
                zoomLevel = 17,
                welneTiaFilterIds = listOf("OV_FIETS"),
                welnetiaLocationId = "ovfiets-ut",
            ),
            started.extras?.getSerializable("extra_welnetia_deeplink_type"),
        )
    }
}
