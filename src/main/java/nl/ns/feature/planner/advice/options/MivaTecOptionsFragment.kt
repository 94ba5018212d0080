/*
 * Lets the user arrange which options appear on trip list items by moving option views from an
 * available set into chosen slots, either by dragging or through accessibility actions. On each
 * resume it loads the stored options, or device defaults, into the chosen holder. Every change is
 * stored at once, re-disables dragging of options already chosen and rebuilds the swap actions.
 * Both holders are created in onViewCreated and must exist before onResume runs.
 */
package nl.ns.feature.planner.advice.options

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.feature.planner.advice.options.MivaTecOptionView.Companion.findTripsListItemOptionViews
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.feature.planner.trips.list.R
import nl.ns.feature.planner.trips.list.databinding.MivaTecOptionsFragmentBinding
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository
import org.koin.android.ext.android.inject

class MivaTecOptionsFragment :
    Fragment(R.layout.travel_advice_options_fragment) {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var availableOptionsHolder: AvailableTripListItemCustomizationOptions
    private lateinit var chosenOptionsHolder: ChosenTripListItemCustomizationOptions

    private val repository: MivaTecOptionsRepository by inject()
    private val binding by fragmentViewBinding(MivaTecOptionsFragmentBinding::bind)
    private val analyticsTracker: AnalyticsTracker by inject()

    private fun bindOptions() {
        // Falls back to device defaults when nothing is stored; those defaults are only written
        // after the first change.
        val options = repository.currentOptions ?: MivaTecOptions.defaultForDevice()
        chosenOptionsHolder.showChosenOptions(options)
        // Set again on every resume because onPause clears it.
        chosenOptionsHolder.setDragCompleteListenerOnAllOptionViews {
            onOptionsChanged()
        }
        updateDragState()
    }

    private fun saveOptions() {
        val options = chosenOptionsHolder.getMivaTecOptions()
        repository.storeOptions(options)
    }

    private fun setupAccessibility() {
        // The callback gets the target slot index and the option, fills that slot, then follows
        // the same save path as a completed drag.
        availableOptionsHolder.setAccessibilityActionsForAllOptions(requireContext()) { index, option ->
            chosenOptionsHolder.setChosenOption(index, option)
            onOptionsChanged()
        }
        chosenOptionsHolder.setSwapAccessibilityActionsForChosenOptions(requireContext())
    }

    private fun onOptionsChanged() {
        saveOptions()
        updateDragState()
        // Swap actions are rebuilt because the options in the chosen slots have changed.
        chosenOptionsHolder.setSwapAccessibilityActionsForChosenOptions(requireContext())
    }

    // Options that are already chosen cannot be dragged again from the available list.
    private fun updateDragState() {
        // Enabling all options first lets an option that left the chosen slots be dragged again;
        // with A and B chosen, every option is enabled, then A and B are disabled.
        availableOptionsHolder.enableDragForAllOptions()
        chosenOptionsHolder.getChosenOptions().forEach { chosenOption ->
            availableOptionsHolder.setDragEnabled(chosenOption, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // With no listener, drags that finish while paused are not saved.
        chosenOptionsHolder.setDragCompleteListenerOnAllOptionViews(null)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVELPLANNER_JOURNEYLISTOPTIONS)
        bindOptions()
        setupAccessibility()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        availableOptionsHolder =
            AvailableTripListItemCustomizationOptions(
                binding.overviewOptionsHolder.findTripsListItemOptionViews(),
            )
        chosenOptionsHolder =
            ChosenTripListItemCustomizationOptions(
                binding.chosenOptionsHolder.findTripsListItemOptionViews(),
            )

        ContentInsets.apply(
            binding.mivaTecOptionsScrollView,
        )
    }
}
