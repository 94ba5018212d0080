/*
 * Hosts the crowd-reporting screen: trip details passed in as fragment arguments build the view
 * model, Compose renders its state and error state, and user actions flow back to the view model
 * through an interaction object. When the view model emits the confirmation navigation, the host
 * activity finishes with an OK result. Callers build the arguments with bundle() and pass them to
 * newInstance().
 */
package nl.ns.android.crowdreporting.ui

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
import nl.ns.android.commonandroid.models.Station
import nl.ns.component.common.extensions.observe
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CrowdReportingFragment : Fragment() {

    /**
     * Arguments are read lazily on first access, so this needs the bundle given to newInstance();
     * requireArguments throws if it was null. The date is read as a plain Serializable, and either
     * station may be null.
     */
    private val viewModel: CrowdReportingViewModel by viewModel {
        parametersOf(
            requireArguments().serializable<Serializable>("date"),
            requireArguments().getString("trip_number"),
            requireArguments().serializable<Station>("start_station"),
            requireArguments().serializable<Station>("end_station")
        )
    }

    private fun finishWithResult() {
        // The result must be set before finish() so the calling activity receives RESULT_OK with
        // the extra set to true.
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_CROWD_REPORTING_INFO, true)
        )
        requireActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also {
            it.setContent {
                // collectAsState makes this content recompose whenever either flow emits a new
                // value.
                val state by viewModel.state.collectAsState()
                val errorState by viewModel.errorState.collectAsState()
                // Each callback only forwards to the matching view model method, so the view holds
                // no logic of its own.
                val interaction = object : CrowdReportingLegacyInteraction {
                    override fun onClassSelected(trainClass: TrainClass) {
                        viewModel.onClassSelected(trainClass)
                    }

                    override fun onFaceSelected(face: Face) {
                        viewModel.onFaceSelected(face)
                    }

                    override fun onMessageToastShown() {
                        viewModel.onMessageToastShown()
                    }

                    override fun onSituationSelected(situation: Situation?) {
                        viewModel.onSituationSelected(situation)
                    }

                    override fun onSubmitButtonClicked() {
                        viewModel.onSubmitButtonClicked()
                    }
                }
                NesTheme {
                    CrowdReportingView(
                        state,
                        errorState,
                        interaction
                    )
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen from the background records another
        // screen view.
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the confirmation destination is acted on, and any other navigation value is ignored
        // here.
        observe(viewModel.navigation) {
            if (it == CrowdReportingViewModel.Navigation.ConfirmationBottomSheet) {
                finishWithResult()
            }
        }
    }

    // Typed getSerializable is only used above API 33; older versions fall back to the untyped call.
    @Suppress("DEPRECATION")
    private inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT > 33) {
            getSerializable(key, T::class.java)
        } else {
            getSerializable(key) as? T
        }

    companion object {
        const val EXTRA_CROWD_REPORTING_INFO = "extra_crowd_reporting_info"

        /**
         * These keys must match the ones read in the view model factory above, and null stations
         * are stored as null.
         */
        fun bundle(date: LocalDateTime, tripNumber: String, startStation: Station?, endStation: Station?): Bundle = Bundle().apply {
            putSerializable("date", date)
            putString("trip_number", tripNumber)
            putSerializable("start_station", startStation)
            putSerializable("end_station", endStation)
        }

        fun newInstance(bundle: Bundle?): CrowdReportingFragment = CrowdReportingFragment().also {
            it.arguments = bundle
        }
    }
}
