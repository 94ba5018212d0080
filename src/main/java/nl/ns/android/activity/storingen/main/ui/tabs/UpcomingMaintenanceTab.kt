/*
 * Shows the upcoming-maintenance screen from the view model's state and turns its user events into
 * actions on the host activity. Back closes the activity, a maintenance item opens its detail
 * view, and reset clears the chosen station. The station search does not start directly: it builds
 * a picker intent and hands it to the injected interaction. The host must then pass the picker's
 * result to onActivityResult, which stores the chosen station in the view model and so drives the
 * next state shown.
 */
package nl.ns.android.activity.storingen.main.ui.tabs

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import nl.ns.android.activity.autosuggest.AutoSuggestActivity
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.android.activity.storingen.upcoming.ui.UpcomingMaintenanceViewModel
import nl.ns.android.activity.storingen.upcoming.ui.data.SelectedStation
import nl.ns.android.activity.storingen.upcoming.ui.elements.UpcomingMaintenanceInteraction
import nl.ns.android.activity.storingen.upcoming.ui.elements.UpcomingMaintenanceScreen
import nl.ns.android.service.StationCriteria
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.places.data.model.Type
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

class UpcomingMaintenanceTab(
    val activity: AppCompatActivity,
    val viewModel: UpcomingMaintenanceViewModel,
    val interaction: UpcomingMaintenanceTabInteraction,
) {
    @Composable
    fun TabContent() {
        // observeAsState gives null until the LiveData first emits, so the screen must accept a
        // missing state; each later emission recomposes it.
        val state by viewModel.state.observeAsState()
        UpcomingMaintenanceScreen(
            modifier = Modifier.fillMaxSize(),
            state = state,
            interaction =
                object : UpcomingMaintenanceInteraction {
                    override fun onBackButtonClicked() {
                        activity.finish()
                    }

                    override fun onSearchClick() {
                        val intent = Intent(activity, AutoSuggestActivity::class.java)
                        // The extras pass the station type code as a filter, turn off the
                        // current-location option and set the departure-times criterion for the
                        // picker.
                        intent.putExtra("intent:filterTypes", Type.STATION.code)
                        intent.putExtra("intent:showCurrentLocation", false)
                        intent.putExtra(
                            "intent:criteriaVertrektijden",
                            StationCriteria.CriteriaVertrektijden.AVT_WEL,
                        )
                        // The host owns the launch, so the selection only arrives when it later
                        // calls onActivityResult with the result.
                        interaction.onStartActivityForResult(intent)
                    }

                    override fun onResetSearchClick() {
                        // Passing null clears the selection instead of choosing another station.
                        viewModel.setSelectedStation(null)
                    }

                    override fun onMaintenanceClicked(id: String) {
                        OpenDisruption.detailActivity(activity, DisruptionType.MAINTENANCE, id)
                    }
                },
        )
    }

    fun onActivityResult(activityResult: ActivityResult) {
        // A cancelled or failed result leaves the current selection untouched.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val location =
                activityResult.data?.extras?.let {
                    // Only releases after TIRAMISU use the typed overload; TIRAMISU and older use
                    // the deprecated call, whose cast yields null for a value of another type.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("selectedLocation", AutoCompleteLocation::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("selectedLocation") as? AutoCompleteLocation
                    }
                }
            location?.let {
                val stationCode = location.stationCode
                val name = location.name
                // A location that lacks either the station code or the name is dropped without
                // notice.
                if (stationCode != null && name != null) {
                    viewModel.setSelectedStation(SelectedStation(stationCode, name))
                }
            }
        }
    }
}
