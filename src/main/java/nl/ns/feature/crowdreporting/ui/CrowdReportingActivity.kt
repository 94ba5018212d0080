/*
 * Screen where a user reports how crowded a train trip is. The trip details arrive as intent
 * extras written by createIntent, and they are handed to a Koin-provided view model. Compose
 * renders the view model's state and error flows and sends every user action back to the view
 * model through a CrowdReportingInteraction. Navigation events from the view model either finish
 * with an OK result carrying a confirmation flag, which the caller reads, or simply close the
 * screen.
 */
package nl.ns.feature.crowdreporting.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import java.time.LocalDateTime
import nl.ns.component.common.extensions.observe
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.StationCode.Companion.toStationCode
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CrowdReportingActivity : AppCompatActivity() {

    /**
     * Each of the four parameters can be null when its extra is missing, because every read here
     * is null-tolerant.
     */
    private val viewModel by viewModel<CrowdReportingViewModel> {
        parametersOf(
            intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable(ARG_DATE, LocalDateTime::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable(ARG_DATE) as? LocalDateTime
                }
            },
            intent.getStringExtra(ARG_TRIP_NUMBER),
            intent.getStringExtra(ARG_START_STATION)?.toStationCode(),
            intent.getStringExtra(ARG_END_STATION)?.toStationCode()
        )
    }

    @Composable
    private fun onCreateContent() {
        val state = viewModel.state.collectAsState()
        val errorState = viewModel.errorState.collectAsState()
        // Each callback only forwards to the view model, so all of the screen's logic stays there.
        val interaction =
            object : CrowdReportingInteraction {
                override fun onSubmitButtonClicked() {
                    viewModel.onSubmitButtonClicked()
                }

                override fun onClassSelected(trainClass: TrainClass) {
                    viewModel.onClassSelected(trainClass)
                }

                override fun onFaceSelected(face: Face) {
                    viewModel.onFaceSelected(face)
                }

                override fun onSituationSelected(situation: Situation?) {
                    viewModel.onSituationSelected(situation)
                }

                override fun onMessageToastShown() {
                    viewModel.onMessageToastShown()
                }

                override fun onBackButtonClicked() {
                    viewModel.onBackButtonClicked()
                }
            }
        NesTheme {
            CrowdReportingScreen(
                state = state.value,
                errorState = errorState.value,
                interaction = interaction
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent { onCreateContent() }
        // Navigation events are handled outside Compose so the activity can set its result and
        // finish.
        observe(viewModel.navigation) { navigation ->
            handleNavigation(navigation)
        }
    }

    private fun handleNavigation(navigation: CrowdReportingViewModel.Navigation) {
        when (navigation) {
            // RESULT_OK plus the true extra is what the navigation manager needs before it shows
            // the confirmation sheet.
            CrowdReportingViewModel.Navigation.ConfirmationBottomSheet -> finishWithResult()
            // No result is set, so the caller gets the default cancelled result and shows no
            // sheet.
            CrowdReportingViewModel.Navigation.OnBackButtonPressed -> finishAfterTransition()
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CROWD_REPORTING_INFO, true))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen is tracked again.
        viewModel.trackScreen()
    }

    companion object {
        /**
         * The argument keys are private, so only createIntent writes these extras and only the
         * viewModel block reads them.
         */
        private const val ARG_DATE = "date"
        private const val ARG_TRIP_NUMBER = "trip_number"
        private const val ARG_START_STATION = "start_station"
        private const val ARG_END_STATION = "end_station"
        /**
         * Public so callers can read the confirmation flag from the returned intent.
         */
        const val EXTRA_CROWD_REPORTING_INFO = "extra_crowd_reporting_info"

        /**
         * Station codes travel as their string value and are rebuilt with toStationCode. The date
         * is stored as a Serializable extra.
         */
        fun createIntent(
            context: Context,
            date: LocalDateTime,
            tripNumber: String,
            startStation: StationCode,
            endStation: StationCode
        ): Intent = Intent(context, CrowdReportingActivity::class.java)
            .putExtra(ARG_DATE, date)
            .putExtra(ARG_TRIP_NUMBER, tripNumber)
            .putExtra(ARG_START_STATION, startStation.value)
            .putExtra(ARG_END_STATION, endStation.value)
    }
}
