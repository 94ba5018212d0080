/*
 * Lets the user place and save a location on a Google map. The fragment reads an optional starting
 * location from its arguments and hands it to a view model. It then redraws the name field, the
 * store button, the callout marker and the type radios from each emitted state. Camera idle
 * positions flow back to the view model. Pressing the store button asks the view model to store
 * the typed name, and the hosting activity then finishes with RESULT_OK. Everything that touches
 * the map waits for getMapAsync, and click listeners are attached only between onResume and
 * onPause.
 */
package nl.ns.android.activity.autosuggest

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import nl.ns.android.util.Constants
import nl.ns.android.util.map.marker.MarkerFactory
import nl.ns.component.common.compose.dialogs.PermissionDialog
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.map.ui.googlemaps.style.applyNSStyle
import nl.ns.component.permissions.PermissionHelper
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.MyLocationType
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentAutoSuggestMapBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AutoSuggestMapFragment : Fragment(R.layout.fragment_auto_suggest_map) {

    private val binding: FragmentAutoSuggestMapBinding by fragmentViewBinding(FragmentAutoSuggestMapBinding::bind)

    /**
     * Read again on each access, not cached. On SDK levels above TIRAMISU the typed
     * getSerializable is used. Otherwise the safe cast yields null when the stored value is absent
     * or of another type.
     */
    private val locationArgument: AutoCompleteLocation?
        get() = requireArguments()
            .let {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        ARG_LOCATION,
                        AutoCompleteLocation::class.java
                    )
                } else {
                    it.getSerializable(ARG_LOCATION) as? AutoCompleteLocation
                }
            }

    /**
     * Built lazily with the argument location as its parameter, so arguments must already be set,
     * as createInstance does, or requireArguments throws on first access.
     */
    private val viewModel: AutoSuggestMapViewModel by viewModel {
        parametersOf(locationArgument)
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. A grant of either fine or coarse location enables the
     * my-location layer. After a denial, the dialog appears only when the system reports no
     * rationale should be shown for coarse location. The callback uses map, which is always
     * assigned before launch is called.
     */
    @SuppressLint("MissingPermission")
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            ) {
                // Precise location or approximate location access granted.
                map.isMyLocationEnabled = true
                viewModel.onLocationPermissionGiven()
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionDialog(
                        getString(nl.ns.framework.localization.content.R.string.global_location_permission),
                    ).show(parentFragmentManager, null)
                }
            }
        }

    /**
     * Assigned in the getMapAsync callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var map: GoogleMap

    /**
     * The one callout currently drawn, kept so updateUI can remove it before drawing the next.
     */
    private var currentMarker: Marker? = null

    private lateinit var radioGroup: LocationTypeRadioGroup

    private fun bindOnClickListeners() {
        radioGroup.delegateListener = { view, _ ->
            val type = userImageTypeFor(view)
            viewModel.setSelectedMyLocationType(type)
        }
        binding.storeLocationButton.setOnClickListener {
            // The button is disabled whenever the state has no marker location, so this guard
            // stops a save when there is nothing to store.
            if (binding.storeLocationButton.isEnabled) {
                viewModel.onStoreButtonSelected(binding.nameEditText.text.toString())
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
        binding.nameEditText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeyBoardUtil.hideKeyBoard(view, context)
            }
        }
    }

    private fun bindViewModel() {
        // Observers are attached only once the map exists, because updateUI and moveToLatLng both
        // read map.
        observe(viewModel.state, ::updateUI)
        observe(viewModel.userLocationEvent) { location ->
            moveToLatLng(LatLng(location.latitude, location.longitude))
        }
        observe(viewModel.editLocationEvent) { location ->
            moveToLatLng(LatLng(location.first.toDouble(), location.second.toDouble()))
        }
    }

    @SuppressLint("MissingPermission")
    private fun checkAndRequestLocationPermission() {
        with(requireContext()) {
            // When permission is already held, this takes the same path as a grant from the
            // launcher, without prompting.
            if (PermissionHelper.hasLocationPermission(this)) {
                map.isMyLocationEnabled = true
                viewModel.onLocationPermissionGiven()
            } else {
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )
            }
        }
    }

    private fun drawMarker(
        googleMap: GoogleMap,
        location: AutoCompleteLocation,
        name: String?,
    ) {
        currentMarker = MarkerFactory.newCalloutMarker(
            activity,
            LatLng(location.lat, location.lng),
            name,
            googleMap,
            MarkerFactory.Anchor(0.49f, 1.6f)
        )
    }

    private fun moveToLatLng(latLng: LatLng) {
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                15f
            ),
        )
    }

    private fun setupGoogleMaps() {
        map.applyNSStyle(requireContext())
        // Starts with a wide view at zoom 7 on Constants.UTRECHT until a user or edit location
        // event moves the camera to zoom 15.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                Constants.UTRECHT,
                7f
            ),
        )
        // Fires after every camera stop, including programmatic moves, and reports the centre
        // target to the view model.
        map.setOnCameraIdleListener {
            map.cameraPosition.target.let {
                viewModel.onMapMoved(
                    it.latitude,
                    it.longitude,
                )
            }
        }
    }

    private fun unbindClickListeners() {
        radioGroup.delegateListener = null
        binding.storeLocationButton.setOnClickListener(null)
        binding.nameEditText.setOnFocusChangeListener(null)
    }

    /**
     * Performs a full redraw for each state. The old marker is removed first, so at most one is
     * shown, and the name text is overwritten. The button is enabled only when a marker location
     * exists. Radios change only when the location has a type; for example, WORK checks
     * selectWorkImage and unchecks the other three.
     */
    internal fun updateUI(state: AutoSuggestMapViewModel.State) {
        with(binding) {
            currentMarker?.remove()
            nameEditText.setText(state.locationName)
            storeLocationButton.isEnabled = state.markerLocation != null
            state.markerLocation?.let {
                drawMarker(map, it, state.locationName)
                if (it.myLocationType != null) {
                    radioGroup.radios.forEach { radio ->
                        radio.isChecked = userImageTypeFor(radio) == it.myLocationType
                    }
                }
            }
        }
    }

    /**
     * Any id other than the work, school or station image, including selectHomeImage, maps to
     * HOME.
     */
    private fun userImageTypeFor(view: View): MyLocationType =
        when (view.id) {
            R.id.selectWorkImage -> MyLocationType.WORK
            R.id.selectSchoolImage -> MyLocationType.SCHOOL
            R.id.selectStationImage -> MyLocationType.STATION
            else -> MyLocationType.HOME
        }

    /**
     * Listeners are detached while paused and reattached in onResume, so clicks are handled only
     * while the fragment is resumed.
     */
    override fun onPause() {
        unbindClickListeners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bindOnClickListeners()
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The order matters: style and camera first, then observers, then onMapReady, then the
        // permission check that may enable the location layer.
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            setupGoogleMaps()
            bindViewModel()
            viewModel.onMapReady()
            checkAndRequestLocationPermission()
        }
        val radios = listOf(
            binding.selectHomeImage,
            binding.selectWorkImage,
            binding.selectSchoolImage,
            binding.selectStationImage,
        )
        // Created synchronously, so radioGroup exists before onResume binds its listener, even
        // when the map arrives later.
        radioGroup = LocationTypeRadioGroup(radios)
    }

    companion object {

        private const val ARG_LOCATION = "location"

        /**
         * The location may be null; the Bundle then stores null and locationArgument returns null.
         */
        fun createInstance(location: AutoCompleteLocation?) = AutoSuggestMapFragment().apply {
            arguments = bundleOf(ARG_LOCATION to location)
        }
    }
}
