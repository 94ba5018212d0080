/*
 * Checks that NSGoogleMap, composed under NesTheme, puts a MapView into the window when its
 * MapState receives a location both before and after composition. The screen size qualifier gives
 * the layout fixed dimensions. Each idle of the main looper lets composition and posted work run
 * before the next step.
 */
package nl.ns.component.map.ui.googlemaps

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.android.gms.maps.MapView
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.framework.coordinates.LatLng
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class NSGoogleMapTest {

    @Test
    fun `a map given a new location shows, its camera waiting for the map to be attached`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val mapState = MapState.getEmptyMapState(LocationPermission.NoLocationPermission)
        // Set before composing, with zoom 14, so the map starts with a pending camera position it
        // can apply only after it is attached.
        mapState.setNewMapLocation("test", LatLng(52.0894, 5.11), 14f)

        activity.setContent { NesTheme { NSGoogleMap(mapState) } }
        shadowOf(Looper.getMainLooper()).idle()
        // A second location without a zoom arrives after the first composition has run.
        mapState.setNewMapLocation("test", LatLng(52.3789, 4.9004))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.window.decorView.views().any { it is MapView })
    }

    /**
     * A lazy depth-first walk of the view tree, used to find the MapView under the views that host
     * the Compose content.
     */
    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).views() } } ?: emptySequence())
}
