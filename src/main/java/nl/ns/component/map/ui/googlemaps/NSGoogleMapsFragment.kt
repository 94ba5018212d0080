/*
 * Hosts a Google map from a child SupportMapFragment and lays two Compose overlays over it: a
 * location-disabled button and a row of map buttons. Map setup needs both the MapState from
 * setMapState and the created view. These can arrive in either order, and whichever comes last
 * runs setupMapIfReady. That call starts observing the GPS provider and asks for the map
 * asynchronously, then wraps the delivered map in a GoogleMapController that is fed layout
 * changes. Both overlays stay empty until mapStateReady turns true, and location permission is
 * rechecked on resume and on each GPS provider emission.
 */
package nl.ns.component.map.ui.googlemaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.launch
import nl.ns.component.map.IsGpsProviderEnabledFlow
import nl.ns.component.map.MapState
import nl.ns.component.map.R
import nl.ns.component.map.databinding.FragmentNsGoogleMapsBinding
import nl.ns.component.map.ui.MapFragment
import nl.ns.component.map.ui.RequestLocationPermissionAndShowOptionalDialog
import nl.ns.component.map.ui.mapbuttons.LocationDisabledButton
import nl.ns.component.map.ui.mapbuttons.MapButtons
import nl.ns.component.permissions.LocationPermission
import nl.ns.framework.coordinates.LatLng
import nl.ns.nessie.theme.NesTheme

class NSGoogleMapsFragment :
    Fragment(R.layout.fragment_ns_google_maps),
    MapFragment {

    /**
     * Non-null only between onCreateView and onDestroyView, and requireBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: FragmentNsGoogleMapsBinding? = null
    private val requireBinding: FragmentNsGoogleMapsBinding
        get() = checkNotNull(binding)

    /**
     * With several types combined, each side gets the largest inset among system bars, cutout and
     * keyboard. Only the top value is used, to push the location button down.
     */
    private fun View.getSystemBarsInsets(): Insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(
        WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout() or
            WindowInsetsCompat.Type.ime(),
    )

    /**
     * Supplied from outside through setMapState, possibly before or after the view exists, so
     * every reader checks isInitialized or waits for mapStateReady.
     */
    private lateinit var mapState: MapState
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var mapController: GoogleMapController
    /**
     * Records the map view that already has a controller, so initMapController can tell a repeated
     * delivery from a recreated view.
     */
    private var mapControllerView: View? = null
    /**
     * Compose state, so flipping it in setMapState recomposes both overlays and lets them read
     * mapState.
     */
    private val mapStateReady = mutableStateOf(false)

    private fun observeGpsProviderEnabled() {
        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and restarts on
            // each return to STARTED. Each emission, such as GPS being switched on or off,
            // triggers a permission recheck.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                IsGpsProviderEnabledFlow(requireContext())
                    .flow()
                    .collect {
                        mapState.recheckLocationPermission()
                    }
            }
        }
    }

    @Composable
    private fun ThemedLocationPermissionContent(fragment: NSGoogleMapsFragment) {
        NesTheme {
            // Guards the read of the lateinit mapState inside LocationPermissionContent, which
            // would throw before setMapState.
            if (fragment.mapStateReady.value) {
                LocationPermissionContent(fragment)
            }
        }
    }

    @Composable
    private fun LocationPermissionContent(fragment: NSGoogleMapsFragment) {
        val locationPermission = fragment.mapState.locationPermission.collectAsState().value

        // The button shows only while permission is missing, and disappears once the collected
        // state becomes PermissionGranted.
        if (locationPermission != LocationPermission.PermissionGranted) {
            // Remembered across recompositions. A click sets it true, and the same state is passed
            // as showRequestPermission to the dialog composable.
            val requestLocationPermission = remember { mutableStateOf(false) }
            val density = LocalDensity.current
            // Converts the top inset from pixels to dp. For example, 96 px at density 2.0 gives
            // 48.dp.
            val topPadding = with(density) {
                fragment.requireBinding.root.getSystemBarsInsets().top.toDp()
            }

            LocationDisabledButton(
                modifier = Modifier.padding(
                    top = topPadding,
                ),
                onclick = { requestLocationPermission.showPermissionRequest() },
            )

            if (requestLocationPermission.value) {
                fragment.mapState.RequestLocationPermissionAndShowOptionalDialog(
                    showRequestPermission = requestLocationPermission,
                    locationPermission = locationPermission,
                )
            }
        }
    }

    private fun MutableState<Boolean>.showPermissionRequest() {
        value = true
    }

    @Composable
    private fun ThemedMapButtonsContent(fragment: NSGoogleMapsFragment) {
        NesTheme {
            if (fragment.mapStateReady.value) {
                MapButtonsContent(fragment)
            }
        }
    }

    @Composable
    private fun MapButtonsContent(fragment: NSGoogleMapsFragment) {
        // Starts as an empty list, so no buttons are drawn until the flow emits a non-empty one.
        val mapButtonsData = fragment.mapState.mapButtonDatas.collectAsStateWithLifecycle(emptyList()).value
        val mapBottomPaddingPx = fragment.mapState.mapBottomPadding.collectAsStateWithLifecycle().value
        val density = LocalDensity.current
        // For example, a bottom padding of 300 px at density 3.0 becomes 100.dp, which lifts the
        // buttons by the same amount the map is padded.
        val mapBottomPadding = with(density) { mapBottomPaddingPx.toDp() }
        if (mapButtonsData.isNotEmpty()) {
            MapButtons(
                modifier = Modifier.padding(
                    bottom = mapBottomPadding,
                ),
                models = mapButtonsData,
            )
        }
    }

    private fun setupMapIfReady() {
        // The map can only be set up once both the map state and the map fragment are available
        if (!::mapState.isInitialized || !::mapFragment.isInitialized) return

        // Runs on every completed setup, that is, after each onViewCreated once mapState is set.
        observeGpsProviderEnabled()
        mapFragment.getMapAsync { googleMap ->
            initMapController(googleMap)
        }
    }

    private fun initMapController(googleMap: GoogleMap) {
        // getMapAsync can deliver the same map more than once, each time in a new GoogleMap
        // wrapper, so the controller and the layout listener are created once per map view; a
        // repeated delivery for the same view is ignored, a new view after recreation gets its own.
        val mapView = mapFragment.requireView()
        if (mapView !== mapControllerView) {
            mapControllerView = mapView
            // The controller gets the view lifecycle and the shared MapState, so it lives with
            // this view rather than with the fragment.
            mapController = GoogleMapController(
                lifecycleOwner = viewLifecycleOwner,
                context = requireContext(),
                googleMap = googleMap,
                mapState = mapState,
            )

            // Only the new bounds are forwarded; onMapLayoutChanged drops the old ones.
            mapView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onMapLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }

    private fun onMapLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        mapController.layoutUpdated(
            LayoutChangeEvent(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
            ),
        )
    }

    override val mapCenter: LatLng?
        get() {
            // Null until a map has been delivered. The controller's centre is converted into the
            // framework LatLng type.
            if (!::mapController.isInitialized) return null
            return mapController.mapCenter?.let { LatLng(it.latitude, it.longitude) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNsGoogleMapsBinding.inflate(inflater, container, false)

        with(requireBinding.buttons.locationPermissionButton) {
            // Disposes the composition when the view tree's lifecycle is destroyed, in step with
            // onDestroyView, rather than when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ThemedLocationPermissionContent(this@NSGoogleMapsFragment)
            }
        }

        with(requireBinding.buttons.mapButtons) {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ThemedMapButtonsContent(this@NSGoogleMapsFragment)
            }
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference, so requireBinding throws until the next
        // onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume can run before setMapState. When the state is present, a permission change made
        // while the fragment was paused is picked up here.
        if (::mapState.isInitialized) {
            mapState.recheckLocationPermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's R.id.map child must be a SupportMapFragment, or this cast throws
        // ClassCastException.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        setupMapIfReady()
    }

    override fun setMapState(mapState: MapState) {
        this.mapState = mapState
        // Set before setupMapIfReady so the overlays can read mapState even if the view does not
        // exist yet.
        mapStateReady.value = true
        setupMapIfReady()
    }
}
