/*
 * Hosts the crowd reporting Compose screen in a Fragment and builds its view model from four
 * values read from the fragment arguments. Callers build those arguments with bundle and create
 * the fragment with newInstance. The view model's state and error flows drive CrowdReportingView,
 * and user actions go back to the view model through an interaction object. When the view model
 * emits the confirmation navigation, the fragment sets RESULT_OK with a flag extra on its activity
 * and finishes it.
 */
package nl.ns.feature.crowdreporting.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.time.LocalDateTime
import nl.ns.component.common.extensions.observe
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.locations.Station
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CrowdReportingFragment : Fragment() {

    /**
     * Arguments are read when the view model is first created, so they must already be set, for
     * example through newInstance, or requireArguments throws. The values are passed in the order
     * date, trip number, start station, end station. Above API 33 the typed getSerializable
     * overload is used. Otherwise the untyped call with a safe cast turns a value of the wrong
     * type into null.
     */
    private val viewModel: CrowdReportingViewModel by viewModel {
        parametersOf(
            if (Build.VERSION.SDK_INT > 33) requireArguments().getSerializable(DATE, Serializable::class.java) else (requireArguments().getSerializable(DATE) as? Serializable),
            requireArguments().getString(TRIP_NUMBER),
            if (Build.VERSION.SDK_INT > 33) requireArguments().getSerializable(START_STATION, Station::class.java) else (requireArguments().getSerializable(START_STATION) as? Station),
            if (Build.VERSION.SDK_INT > 33) requireArguments().getSerializable(END_STATION, Station::class.java) else (requireArguments().getSerializable(END_STATION) as? Station)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            val crowdReportingModel by viewModel.state.collectAsState()
            val errorState by viewModel.errorState.collectAsState()

            // This object is rebuilt on each recomposition, and each method only forwards to the
            // view-model handler of the same name.
            val interaction = object : CrowdReportingLegacyInteraction {
                override fun onClassSelected(trainClass: TrainClass) = viewModel.onClassSelected(trainClass)
                override fun onFaceSelected(face: Face) = viewModel.onFaceSelected(face)
                override fun onSituationSelected(situation: Situation?) = viewModel.onSituationSelected(situation)
                override fun onSubmitButtonClicked() = viewModel.onSubmitButtonClicked()
                override fun onMessageToastShown() = viewModel.onMessageToastShown()
            }
            NesTheme {
                CrowdReportingView(
                    model = crowdReportingModel,
                    state = interaction,
                    errorState = errorState
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen tracks it again.
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the ConfirmationBottomSheet value ends the screen. Any other navigation value is
        // ignored here.
        observe(viewModel.navigation) { navigation ->
            if (navigation == CrowdReportingViewModel.Navigation.ConfirmationBottomSheet) {
                finishWithResult()
            }
        }
    }

    private fun finishWithResult() {
        // The boolean extra under EXTRA_CROWD_REPORTING_INFO tells the calling activity that the
        // flow reached confirmation.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CROWD_REPORTING_INFO, true))
        requireActivity().finish()
    }

    companion object {
        const val EXTRA_CROWD_REPORTING_INFO = "extra_crowd_reporting_info"

        private const val DATE = "date"
        private const val TRIP_NUMBER = "trip_number"
        private const val START_STATION = "start_station"
        private const val END_STATION = "end_station"

        fun newInstance(bundle: Bundle?) = CrowdReportingFragment().apply {
            arguments = bundle
        }

        /**
         * Either station may be null. These keys must match the ones read in the viewModel block.
         */
        fun bundle(date: LocalDateTime, tripNumber: String, startStation: Station?, endStation: Station?) = Bundle().apply {
            putSerializable(DATE, date)
            putString(TRIP_NUMBER, tripNumber)
            putSerializable(START_STATION, startStation)
            putSerializable(END_STATION, endStation)
        }
    }
}
