/*
 * Binds the radar screen to its view model. On view creation it wires the filter and search panels
 * to the view model, keeps the camera target inside a box of fixed coordinates, requests the
 * trajectories and collects four view-model flows while the view is at least started. Menu items
 * switch the local state between KAART and the two panels. showUiState reacts to a found train by
 * closing the search and opening that trip's details. The binding exists only between
 * onViewCreated and onDestroyView, so callbacks read it as nullable.
 */
package nl.ns.feature.trainradar.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.launch
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.feature.trainradar.R
import nl.ns.feature.trainradar.TrainRadarViewModel
import nl.ns.feature.trainradar.databinding.FragmentTrainradarBinding
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.nessie.fundamentals.R as NessieR
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Northeast corner of the bounds for the camera target. LatLngBounds takes the southwest corner
 * first, so southLimit is passed before it.
 */
private val northLimit = LatLng(+53.106445, +7.232429) // most north, most east coordinates of map
private val southLimit = LatLng(+51.291116, +3.471637)

/**
 * Line width passed as a float to each drawn trajectory.
 */
private val dividerWidth = 2.dp

/**
 * The live train radar: the vehicles and tracks on a map of the Netherlands, with the search and
 * filter panels that the menu opens over it.
 */
internal class TrainRadarFragment : AbstractTrainRadarFragment(R.layout.fragment_trainradar), MenuProvider {
    private val viewModel: TrainRadarViewModel by viewModel()
    private val trainDetailsNavigationManager: TrainDetailsNavigationManager by inject { parametersOf(requireActivity()) }

    private var binding: FragmentTrainradarBinding? = null

    /**
     * Changed only by showPanel and by a found train. It must match the panels' own visible flags,
     * because showPanel closes a panel by toggling it.
     */
    internal var state: TrainRadarState = TrainRadarState.KAART
        private set

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTrainradarBinding.bind(view).also { binding = it }
        lifecycle.addObserver(viewModel)
        // The menu is tied to the view's lifecycle and is shown only while the fragment is
        // resumed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        binding.filters.setInteraction(viewModel)
        binding.search.setInteractionListener(viewModel)
        // After the user moves the map, the current camera position is passed to
        // updateCameraSettings.
        binding.touchableWrapper.setUpdateMapAfterUserInteraction {
            mapWrapperView?.doWithGoogleMap { updateCameraSettings(it.cameraPosition) }
        }
        mapWrapperView?.doWithGoogleMap { googleMap ->
            googleMap.setLatLngBoundsForCameraTarget(LatLngBounds(southLimit, northLimit))
            // When mapCameraSettings is set, the camera jumps to its coordinates without
            // animation.
            mapCameraSettings?.let { googleMap.moveCamera(it.getCoordinates()) }
        }
        viewModel.fetchTrajectories()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at each STARTED and is cancelled at STOPPED. Each flow has its own
            // coroutine, so a collector that suspends does not hold up the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.getVisibleVehicles().collect(::drawVehicles) }
                launch { viewModel.trajectoryCoordinates.collect(::drawTrajectories) }
                launch { viewModel.errorMessage.collect { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() } }
                launch { viewModel.uiState.collect(::showUiState) }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the view. Callbacks that arrive later see null
        // and do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(R.menu.trainradar_context_menu, menu)
    }

    /**
     * Returns true only for the two radar items, so other menu items are left to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.TrainRadarViewIds.filter -> {
                showPanel(TrainRadarState.FILTER)
                true
            }

            R.TrainRadarViewIds.train_search -> {
                showPanel(TrainRadarState.SEARCH)
                true
            }

            else -> false
        }

    /**
     * Opens the given panel over the map and closes the other one; choosing the open panel again closes it.
     */
    private fun showPanel(panel: TrainRadarState) {
        // When the view is gone, nothing changes, including state.
        val binding = binding ?: return
        // Example: with FILTER open and SEARCH chosen, next is SEARCH, so the filters toggle
        // closed and the search toggles open. With FILTER chosen again, next is KAART and the
        // filters only close.
        val next = if (state == panel) TrainRadarState.KAART else panel
        if (state == TrainRadarState.FILTER) binding.filters.toggleVisibility()
        if (state == TrainRadarState.SEARCH) binding.search.toggleVisibility()
        if (next == TrainRadarState.FILTER) binding.filters.toggleVisibility()
        if (next == TrainRadarState.SEARCH) binding.search.toggleVisibility()
        state = next
    }

    private fun drawVehicles(vehicles: List<Vehicle>) {
        mapWrapperView?.doWithGoogleMap { googleMap ->
            trainRadarMarkerUtils?.drawTrainPositions(vehicles, getLatLngBounds(googleMap))
        }
    }

    private fun drawTrajectories(trajectories: List<List<LatLng>>) {
        // The color is resolved once per emission and shared by every line.
        val color = ContextCompat.getColor(requireContext(), NessieR.color.BorderStrong)
        trajectories.forEach { drawTrajectory(it, color, dividerWidth.toFloat()) }
    }

    private fun showUiState(uiState: TrainRadarUiState) {
        when (uiState) {
            // The plain map state needs no change.
            TrainRadarUiState.Map -> Unit

            // Turns the search text to the alert color and leaves the panel open.
            TrainRadarUiState.NoSearchResultsError -> binding?.search?.onWrongInput()

            // A found train closes the open search and opens its details; the state is replayed on
            // return, when the search is closed already.
            is TrainRadarUiState.SearchSuccess -> if (state == TrainRadarState.SEARCH) {
                viewModel.trackTrainSelected()
                // hide sets the panel's visible flag to false, which keeps it in step with the
                // state reset below, and it also dismisses the keyboard.
                binding?.search?.hide()
                state = TrainRadarState.KAART
                trainDetailsNavigationManager.navigateTo(
                    TrainDetailsDestination.Journey(JourneyInfo.TrainRadarJourney(uiState.tripNumber.toString())),
                )
            }
        }
    }
}
