/*
 * Shows the current-disruptions tab by passing the LiveData state and map state of
 * DisruptionsOverviewViewModel into OverviewScreen and turning its callbacks into actions on the
 * host activity. An injected TalkbackService decides whether the map is drawn. A list item and a
 * map marker both open the same detail activity, using the disruption type and id, and back
 * finishes the activity.
 */
package nl.ns.android.activity.storingen.main.ui.tabs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.android.activity.storingen.overview.ui.DisruptionsOverviewViewModel
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.elements.OverviewInteraction
import nl.ns.android.activity.storingen.overview.ui.elements.OverviewScreen
import nl.ns.component.accessibility.TalkbackService
import nl.ns.lib.disruption.domain.model.Disruption
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CurrentDisruptionsTab(
    val activity: AppCompatActivity,
    val viewModel: DisruptionsOverviewViewModel
) : KoinComponent {

    /**
     * Koin's inject is lazy, so the service is fetched the first time TabContent composes.
     */
    private val talkbackService: TalkbackService by inject()

    @Composable
    fun TabContent() {
        // observeAsState without an initial value gives null until the LiveData emits, so
        // OverviewScreen gets null for state and mapState on early frames.
        val state by viewModel.state.observeAsState()
        val mapState by viewModel.mapState.observeAsState()

        // The map is left out whenever TalkBack is reported on at composition time.
        OverviewScreen(
            modifier = Modifier.fillMaxSize(),
            showMap = !talkbackService.isTalkbackEnabled(),
            state = state,
            mapState = mapState,
            interaction = object : OverviewInteraction {
                // Back closes the whole host activity, not only this tab.
                override fun onBackButtonClicked() {
                    activity.finish()
                }

                override fun onDisruptionClicked(disruptionItem: DisruptionItem) {
                    OpenDisruption.detailActivity(activity, disruptionItem.disruptionType, disruptionItem.id)
                }

                // A marker carries a domain Disruption rather than a DisruptionItem, so the type
                // and id are read from it directly.
                override fun onDisruptionMarkerClick(disruption: Disruption) {
                    OpenDisruption.detailActivity(activity, disruption.type, disruption.id)
                }
            }
        )
    }
}
