/*
 * Shows a map in this fragment and lays a Compose message over it for the selected zone. The map
 * state comes from a view model shared with the host activity. onViewCreated places a child map
 * fragment built from that state into the ns_map container, then sets up the message view. The
 * message follows the view model's toastMessage flow. Filter and navigation callbacks pass to the
 * view model or map state, and onDestroy reports the last map centre.
 */
package nl.ns.feature.welnetia.map

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.MapFragment
import nl.ns.component.map.ui.SelectedZoneInfoMessage
import nl.ns.component.map.ui.factory.createXmlMapFragment
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.databinding.FragmentWelneTiaMapBinding
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.welnetia.domain.model.FilterSelection
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WelneTiaMapFragment : Fragment(R.layout.fragment_nearby_me_map), WelneTiaMapInteraction {

    private val binding by fragmentViewBinding(FragmentWelneTiaMapBinding::bind)

    /**
     * Scoped to the host activity, so this instance is shared with the activity and outlives a
     * recreated fragment view.
     */
    private val viewModel: WelneTiaMapViewModel by activityViewModel()
    /**
     * Read once on first use and kept for this fragment's life, so the map fragment and the
     * message use the same instance.
     */
    private val mapState by lazy { createMapState() }
    /**
     * Assigned in onViewCreated and read in onDestroy, so it must be set before onDestroy runs.
     */
    private lateinit var nsmapFragment: MapFragment

    @Composable
    private fun WelneTiaMapFragment.renderToastMessage() {
        val selectedZoneInfo by viewModel.toastMessage.collectAsStateWithLifecycle()
        // While the flow holds null, nothing is drawn.
        selectedZoneInfo?.let { zoneInfo ->
            NesTheme {
                renderSelectedZoneMessage(zoneInfo)
            }
        }
    }

    @Composable
    private fun renderSelectedZoneMessage(zone: ZoneInfo) {
        val locationPermission by mapState.locationPermission.collectAsStateWithLifecycle()
        // Leave room above the message when the location permission banner is shown
        val margin = if (locationPermission is LocationPermission.PermissionGranted) 0.dp else 56.dp
        Box(
            modifier = Modifier.padding(top = margin),
            contentAlignment = Alignment.TopStart
        ) {
            SelectedZoneInfoMessage(
                selectedZoneInfo = zone,
                onCloseClick = {
                    viewModel.onToastDismissed()
                    mapState.selectedZone(null)
                }
            )
        }
    }

    private fun createMapState(): MapState {
        return viewModel.mapState
    }

    private fun addMessageView() {
        binding.infoMessage.apply {
            // Keeps the composition tied to the fragment's view lifecycle, so it is disposed when
            // the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderToastMessage()
            }
        }
    }

    override fun onDestroy() {
        // If the map has no centre, nothing is reported.
        nsmapFragment.mapCenter?.let { viewModel.onMapClosed(it) }
        super.onDestroy()
    }

    override fun onNavigateToLocation(id: String?, latLng: LatLng) {
        mapState.onNavigateToLocation(id, latLng)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackMapScreen()
    }

    override fun onSelectedFiltersChanged(selectedFilters: FilterSelection) {
        viewModel.onFiltersSelected(selectedFilters)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new map fragment is built on each view creation and replaces whatever is in the ns_map
        // container.
        nsmapFragment = mapState.createXmlMapFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.ns_map, nsmapFragment)
            .commit()
        // Runs after the map is added, so the message view is set up over it.
        addMessageView()
    }
}
