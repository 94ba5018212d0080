/*
 * Holds the mediator's child views and the selected station, and turns station changes into view
 * updates. refresh stores the station, reloads disruptions at once and pushes the station into a
 * BehaviorSubject. The subscription made in init then sets the selector text and reloads the list
 * in the current departures or arrivals mode. The Compose tab row changes that mode through
 * selectVertrekAankomstTijden. init must run first, because the lateinit views and the
 * subscription are set up there.
 */
package nl.ns.feature.departures.station

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import nl.ns.component.departures.input.LocationInputView
import nl.ns.feature.departures.station.databinding.StationDetailsMediatorBinding
import nl.ns.feature.departures.station.list.TrainDeparturesView
import nl.ns.lib.locations.Station
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.theme.NesTheme
import timber.log.Timber

class StationDetailsMediatorHolder {

    lateinit var departuresAndArrivalsView: TrainDeparturesView
    lateinit var stationSelector: LocationInputView

    var selectedStation: Station? = null
    /**
     * Keeps only the latest station and hands it to each new subscriber.
     */
    private val subject: Subject<Station> = BehaviorSubject.create()
    private var stationSubscription: Disposable? = null
    /**
     * Starts in departures mode, matching the tab row's initial index of 0.
     */
    private var showDepartures: Boolean = true

    fun init(context: Context, binding: StationDetailsMediatorBinding) {
        departuresAndArrivalsView = binding.departures

        setTabLayout(binding, context)

        stationSelector = binding.stationSelector
        stationSelector.setIcon(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_search)
        // Any error delivered to the subscription is logged through logError.
        stationSubscription = subject.subscribe(::applyStation, ::logError)
    }

    private fun applyStation(station: Station){
        stationSelector.setLocationText(station.prettyName)
        departuresAndArrivalsView.refresh(station, showDepartures)
    }

    private fun logError(throwable: Throwable) {
        Timber.w(throwable)
    }

    private fun setTabLayout(binding: StationDetailsMediatorBinding, context: Context) {
        binding.tabLayout.setContent {
            NesTheme {
                // remember keeps the selected index across recompositions, but it is not restored
                // from showDepartures.
                var selectedTabIndex by remember { mutableIntStateOf(0) }
                val tabs = listOf(
                    context.getString(R.string.station_and_stops_departures),
                    context.getString(R.string.station_and_stops_arrivals)
                )
                // Index 0 passes true (departures) and index 1 passes false (arrivals).
                NesTabRow(
                    tabsType = NesTabsType.Default,
                    selectedTab = selectedTabIndex,
                    tabs = tabs,
                    onClick = {
                        selectedTabIndex = it
                        // The first tab shows departures, the second arrivals
                        selectVertrekAankomstTijden(selectedTabIndex == TAB_LAYOUT_DEPARTURES_INDEX)
                    }
                )
            }
        }
    }

    fun refresh(station: Station) {
        selectedStation = station
        // Disruptions are refreshed directly, while the name text and the list update through the
        // subject.
        departuresAndArrivalsView.refreshDisruptions(station)
        subject.onNext(station)
    }

    fun selectVertrekAankomstTijden(showDepartures: Boolean) {
        this.showDepartures = showDepartures
        // Without a station, the mode is still stored and a warning is logged; the next refresh
        // uses that stored mode via applyStation.
        selectedStation?.let {
            departuresAndArrivalsView.refresh(it, showDepartures)

        } ?: Timber.w(NullPointerException("selectedStation cannot be null"))
    }

    fun unsubscribeStationSubscription() {
        // Nothing subscribes again afterwards, so later refresh calls update only selectedStation
        // and disruptions.
        stationSubscription?.dispose()
    }

    private companion object {
        const val TAB_LAYOUT_DEPARTURES_INDEX = 0
    }
}
