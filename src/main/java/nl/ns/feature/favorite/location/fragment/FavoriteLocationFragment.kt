/*
 * Lets the user pick a spot on a Google map, give it a name and a location type, and store it as a
 * favourite through AutoSuggestMapViewModel. Most setup waits for the map: once getMapAsync
 * delivers it, the map is styled and positioned, view-model state and events are bound, and
 * location permission is checked. When the camera stops moving, the map centre goes to the view
 * model, which emits a State that updateUI renders into the marker, name field, store button and
 * type buttons. Input listeners are attached in onResume and removed in onPause, so user input
 * reaches the view model only while the fragment is resumed.
 */
package nl.ns.feature.favorite.location.fragment

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.dialogs.PermissionDialog
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.map.ui.googlemaps.style.applyNSStyle
import nl.ns.component.permissions.PermissionHelper
import nl.ns.feature.favorite.location.AutoSuggestMapViewModel
import nl.ns.feature.favorite.location.R
import nl.ns.feature.favorite.location.databinding.FragmentFavoriteLocationBinding
import nl.ns.feature.favorite.location.fragment.ui.LocationTypeRadioGroup
import nl.ns.feature.favorite.location.fragment.util.MarkerFactory
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavoriteLocationFragment : Fragment(R.layout.fragment_favorite_location) {

    private val binding by fragmentViewBinding(FragmentFavoriteLocationBinding::bind)
    /**
     * Assigned only inside the getMapAsync callback; the permission callback and updateUI use it,
     * and both are reached only after that callback has run.
     */
    private lateinit var map: GoogleMap
    private lateinit var radioGroup: LocationTypeRadioGroup
    private var nameWatcher: TextWatcher? = null
    /**
     * Holds the last drawn marker so updateUI can remove it before drawing the next one; without
     * this, every state change would leave another marker on the map.
     */
    private var calloutMarker: Marker? = null

    /**
     * The location from the arguments, which may be null, is passed to the view model as a Koin
     * parameter.
     */
    private val viewModel by viewModel<AutoSuggestMapViewModel> { parametersOf(locationArgument) }

    private val locationArgument
        get() = if (Build.VERSION.SDK_INT > 33) {
            requireArguments().getSerializable(ARG_LOCATION, AutoCompleteLocation::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARG_LOCATION) as? AutoCompleteLocation
        }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. A grant of either fine or coarse location turns on the
     * my-location layer.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            ) {
                map.isMyLocationEnabled = true
                viewModel.onLocationPermissionGiven()
            } else {
                // Permission not granted
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Permanent denial: show dialog
                    PermissionDialog(getString(nl.ns.framework.localization.content.R.string.global_location_permission))
                        .show(parentFragmentManager, null)
                }
            }
        }

    private fun enableMyLocation() {
        // If permission is already held, the system prompt is skipped and the same steps as a
        // grant run directly.
        if (PermissionHelper.hasLocationPermission(requireContext())) {
            map.isMyLocationEnabled = true
            viewModel.onLocationPermissionGiven()
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun showCalloutMarker(map: GoogleMap, location: AutoCompleteLocation, markerLabel: String) {
        calloutMarker = MarkerFactory.newCalloutMarker(
            context,
            LatLng(location.lat, location.lng),
            markerLabel,
            map,
            MarkerFactory.Anchor(0.49f, 1.6f)
        )
    }

    private fun moveCameraTo(location: LatLng) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }

    private fun setupMap() {
        map.applyNSStyle(requireContext())

        // Fixed start point at zoom 7, a wider view than the zoom 15 used by moveCameraTo.
        val initialLocation = LatLng(52.089400, 5.109860)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocation, 7f))

        // Idle fires after every move settles, including programmatic moveCamera calls, so each
        // event-driven camera jump also reports the new centre to the view model.
        map.setOnCameraIdleListener {
            val cameraPosition = map.cameraPosition.target
            viewModel.onMapMoved(
                latitude = cameraPosition.latitude,
                longitude = cameraPosition.longitude
            )
        }
    }

    private fun bindOnClickListeners() {
        radioGroup.delegateListener = object : LocationTypeRadioGroup.OnLocationTypeChangeListener {
            override fun onLocationTypeChanged(view: View, selected: Boolean) {
                viewModel.onLocationTypeChecked(
                    radioGroup.getMyLocationType(view)
                )
            }
        }

        binding.storeLocationButton.setOnClickListener {
            if (binding.storeLocationButton.isEnabled) {
                viewModel.onStoreButtonSelected(binding.nameInput.text, radioGroup.getSelectedLocationType())
                // Reports RESULT_OK to the caller, then closes the host activity right after
                // handing the name and type to the view model.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }

        // Kept in a field so unbindListeners can remove this exact instance; otherwise each
        // onResume would stack another watcher on the field.
        nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onLocationNameChanged(s?.toString().orEmpty())
            }
        }.also { binding.nameInput.addTextChangedListener(it) }

        binding.nameInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeyBoardUtil.hideKeyBoard(view, context)
            }
        }
    }

    private fun bindViewModel() {
        // UI State
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it
            // returns, so no UI updates reach a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest(::updateUI)
            }
        }

        // Events state
        observe(viewModel.userLocationEvent) {
            moveCameraTo(LatLng(it.latitude, it.longitude))
        }

        observe(viewModel.editLocationEvent) {
            // The event is a pair with latitude first and longitude second.
            moveCameraTo(LatLng(it.first, it.second))
        }
    }

    fun updateUI(state: AutoSuggestMapViewModel.State) {
        binding.apply {
            calloutMarker?.remove()

            // Comparing first stops a loop: setText fires the name watcher, which reports the name
            // and leads to new state. Without it, the cursor would also jump while the user types.
            if (nameInput.text.toString() != state.name) {
                nameInput.setText(state.name)
                // Puts the cursor after text that was set in code, e.g. a 4-character name leaves
                // the cursor at index 4.
                nameInput.setSelection(state.name.length)
            }

            // Saving is possible only once the state holds a location.
            storeLocationButton.isEnabled = state.location != null
            state.location?.let { showCalloutMarker(map, it, state.markerLabel) }

            // Checks exactly the buttons whose type equals state.type and unchecks the rest.
            radioGroup.radios.forEach { button: MaterialButton ->
                button.isChecked = radioGroup.getMyLocationType(button) == state.type
            }
        }
    }

    private fun unbindListeners() {
        radioGroup.delegateListener = null
        binding.storeLocationButton.setOnClickListener(null)
        nameWatcher?.let {
            binding.nameInput.removeTextChangedListener(it)
            nameWatcher = null
        }
        binding.nameInput.onFocusChangeListener = null
    }

    override fun onPause() {
        // Listeners are dropped before super.onPause so no input reaches the view model while the
        // fragment is paused.
        unbindListeners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bindOnClickListeners()
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            this.map = it

            setupMap()
            bindViewModel()
            viewModel.onMapReady()

            enableMyLocation()
        }

        // Built in onViewCreated so it exists before onResume calls bindOnClickListeners, which
        // reads it.
        radioGroup = LocationTypeRadioGroup(
            listOf(
                binding.selectDefaultImage,
                binding.selectHomeImage,
                binding.selectWorkImage,
                binding.selectSchoolImage,
                binding.selectStationImage
            )
        )
    }

    companion object {
        private const val ARG_LOCATION = "location"
        /**
         * A null location is stored as is, and the view model then receives null.
         */
        fun createInstance(location: AutoCompleteLocation?) =
            FavoriteLocationFragment().apply { arguments = bundleOf(ARG_LOCATION to location) }
    }
}
