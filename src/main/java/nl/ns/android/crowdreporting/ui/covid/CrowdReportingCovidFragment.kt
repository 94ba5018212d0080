/*
 * Crowding report screen for one trip. Its arguments (date, trip number, start and end station)
 * become the view model's constructor parameters, and each radio button, checkbox and submit tap
 * is passed to the view model unchanged. The fragment holds no form state of its own. It reacts to
 * the view model's error, submitted and navigation events with a snackbar, a thanks dialog or a
 * browser launch, and redraws from the state stream. It must be built through newInstance with a
 * bundle from bundle(), because the view model reads the arguments as soon as onViewCreated first
 * uses it.
 */
package nl.ns.android.crowdreporting.ui.covid

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import java.time.LocalDateTime

import java.util.Locale

import nl.ns.android.commonandroid.models.Station
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBar
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBarType
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentCrowdreportingBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CrowdReportingCovidFragment : Fragment(R.layout.fragment_crowdreporting) {

    private val binding by fragmentViewBinding(FragmentCrowdreportingBinding::bind)

    /**
     * Lazy, so this runs on first access in onViewCreated. The values are passed by position in
     * the order date, trip number, start station, end station. requireArguments throws if the
     * fragment has no arguments.
     */
    private val viewModel: CrowdReportingCovidViewModel by viewModel {
        parametersOf(requireArguments().getSerializable(ARGS_DATE), requireArguments().getString(ARGS_TRIP_NUMBER), requireArguments().getSerializable(ARGS_START_STATION), requireArguments().getSerializable(ARGS_END_STATION))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Capitalizes with the device locale, so a lowercase "yes" string becomes "Yes".
        binding.enoughDistanceYesRadioButton.text = getString(LocalizationR.string.global_yes).capitalize(Locale.getDefault())
        binding.enoughDistanceNoRadioButton.text = getString(LocalizationR.string.global_no).capitalize(Locale.getDefault())
        // Radio buttons use click listeners rather than checked-change listeners, so each user tap
        // reaches the view model, including a tap on the option that is already selected.
        binding.enoughDistanceYesRadioButton.setOnClickListener(::onEnoughDistanceYesClicked)
        binding.enoughDistanceNoRadioButton.setOnClickListener(::onEnoughDistanceNoClicked)
        // Checked-change listeners also fire when the box is changed from code, not only when the
        // user taps it.
        binding.departurePlatformCheckbox.setOnCheckedChangeListener(::onDeparturePlatformCheckedChanged)
        binding.entryExitCheckbox.setOnCheckedChangeListener(::onEntryExitCheckedChanged)
        binding.inTheTrainCheckbox.setOnCheckedChangeListener(::onInTheTrainCheckedChanged)
        binding.arrivalPlatformCheckbox.setOnCheckedChangeListener(::onArrivalPlatformCheckedChanged)
        binding.couldnotboardCheckbox.setOnCheckedChangeListener(::onCouldNotBoardCheckedChanged)
        binding.submitButton.setOnClickListener(::onSubmitClicked)

        // These four observers ignore the emitted value and react only to the emission. Only the
        // state observer uses its payload.
        observe(viewModel.requiredFieldsError) { showRequiredFieldsError(view) }
        observe(viewModel.submittedError) { showSubmitError(view) }
        observe(viewModel.submittedMessage) { showThanksDialog() }
        observe(viewModel.navigateToMoreInfoWebsite) { openMoreInfoWebsite() }
        // The non-null assertion makes a null state emission throw here.
        observe(viewModel.state) { renderState(it!!) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    private fun onEnoughDistanceYesClicked(v: View) = viewModel.onEnoughDistanceSelected(true)

    private fun onEnoughDistanceNoClicked(v: View) = viewModel.onEnoughDistanceSelected(false)

    private fun onDeparturePlatformCheckedChanged(button: CompoundButton, checked: Boolean) =
        viewModel.onDeparturePlatformChanged(checked)

    private fun onEntryExitCheckedChanged(button: CompoundButton, checked: Boolean) =
        viewModel.onEntryExitChanged(checked)

    private fun onInTheTrainCheckedChanged(button: CompoundButton, checked: Boolean) =
        viewModel.onInTheTrainChanged(checked)

    private fun onArrivalPlatformCheckedChanged(button: CompoundButton, checked: Boolean) =
        viewModel.onArrivalPlatformChanged(checked)

    private fun onCouldNotBoardCheckedChanged(button: CompoundButton, checked: Boolean) =
        viewModel.onCouldNotBoardChanged(checked)

    private fun onSubmitClicked(v: View) = viewModel.onSubmitSelected()

    private fun showRequiredFieldsError(v: View) {
        NsSnackBar.make(v, NsSnackBarType.INFO, LocalizationR.string.crowdreporting_requiredfields_message).show()
    }

    private fun showSubmitError(v: View) {
        NsSnackBar.make(v, NsSnackBarType.ERROR, LocalizationR.string.global_error_retry).show()
    }

    private fun showThanksDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(LocalizationR.string.crowdreporting_thanks_title)
            .setMessage(LocalizationR.string.crowdreporting_thanks_message)
            .setNegativeButton(LocalizationR.string.crowdreporting_thanks_website, ::onMoreInfoWebsiteClicked)
            .setPositiveButton(LocalizationR.string.global_ok, ::onThanksDialogOkClicked)
            .show()
    }

    /**
     * The negative dialog button is repurposed as the website link. It does not open the site
     * directly but asks the view model, which answers through navigateToMoreInfoWebsite.
     */
    private fun onMoreInfoWebsiteClicked(dialog: DialogInterface, which: Int) = viewModel.onMoreInfoWebsiteSelected()

    private fun onThanksDialogOkClicked(dialog: DialogInterface, which: Int) {
        // Closes the whole hosting activity, not just this fragment.
        activity?.finish()
    }

    private fun openMoreInfoWebsite() {
        // The URL comes from a localized string resource, so it can differ per language.
        startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(LocalizationR.string.crowdreporting_thanks_website_url)))
        )
        // Finishes right after launching the viewer, so returning from the browser does not come
        // back to the form.
        activity?.finish()
    }

    private fun renderState(state: State) {
        // Comparing with false keeps the group hidden both when enoughDistance is true and when it
        // is null.
        binding.notEnoughDistanceViewGroup.isVisible = state.enoughDistance == false
        binding.van.text = state.fromStation.name
        binding.naar.text = state.toStation.name
    }

    companion object {

        private const val ARGS_DATE = "date"
        private const val ARGS_TRIP_NUMBER = "trip_number"
        private const val ARGS_START_STATION = "start_station"
        private const val ARGS_END_STATION = "end_station"

        /**
         * A null bundle is accepted here but makes requireArguments throw once the view model is
         * created.
         */
        fun newInstance(args: Bundle?) = CrowdReportingCovidFragment().also {
            it.arguments = args
        }

        /**
         * The keys match those read in the viewModel block. Null stations are stored as null.
         */
        fun bundle(date: LocalDateTime, tripNumber: String, startStation: Station?, endStation: Station?): Bundle = Bundle().apply {
            putSerializable(ARGS_DATE, date)
            putString(ARGS_TRIP_NUMBER, tripNumber)
            putSerializable(ARGS_START_STATION, startStation)
            putSerializable(ARGS_END_STATION, endStation)
        }
    }
}
