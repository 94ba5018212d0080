/*
 * Connects a station selector, a departures and arrivals list view and a Compose tab row for one
 * screen, and loads timetable data and station messages for the chosen station. After init binds
 * the views, each station passed to refresh goes through a BehaviorSubject. Its subscriber clears
 * earlier subscriptions, shows the station name, loads either departures or arrivals depending on
 * the current mode, and loads station messages. Tab taps are posted on the EventBus as
 * AankomstVertrekSelectedEvent, and selectVertrekAankomstTijden changes the mode and reloads for
 * the stored station.
 */
package nl.ns.android.activity.vertrektijden.v5

import android.content.Context

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import nl.ns.android.activity.vertrektijden.v5.list.TrainDeparturesView
import nl.ns.android.generic.LocationInputView
import nl.ns.android.service.backendapis.reisinfo.VerstoringenService
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.R
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.domain.train.Arrivals
import nl.ns.lib.departures.domain.train.Departures
import nl.ns.lib.locations.Station
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.theme.NesTheme
import nl.ns.feature.departures.station.databinding.StationDetailsMediatorBinding

import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * Call init before selectVertrekAankomstTijden, because the lateinit view fields are assigned only
 * in init and the fetch methods use them.
 */
class StationDetailsMediatorHolder(private val reisInfoApiService: ReisInfoApiService) :
    KoinComponent {

    lateinit var stationSelector: LocationInputView
    /**
     * Set by refresh and read by selectVertrekAankomstTijden; it stays null until the first
     * refresh.
     */
    var selectedStation: Station? = null
    lateinit var departuresAndArrivalsView: TrainDeparturesView

    private var arrivals: Observable<Arrivals>? = null
    private var departures: Observable<Departures>? = null

    /**
     * These per-stream handles let a single feed be replaced, separately from clearing everything
     * in compositeDisposable.
     */
    private var selectedStationDisposable: Disposable? = null
    private var departuresDisposable: Disposable? = null
    private var arrivalsDisposable: Disposable? = null

    private val compositeDisposable = CompositeDisposable()
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()

    /**
     * BehaviorSubject keeps the latest station, so a refresh made before init still reaches the
     * subscriber that init creates later.
     */
    private val selectedStationSubject: Subject<Station> = BehaviorSubject.create()
    private val verstoringenService: VerstoringenService by inject()

    /**
     * True means departures mode and false means arrivals; new stations are loaded in whichever
     * mode is current.
     */
    private var vertrekTijden = true

    /**
     * Disposes the previous arrivals subscription first, so a reload replaces the old arrivals
     * feed instead of adding a second one.
     */
    private fun getArrivals(station: Station) {
        arrivalsDisposable?.dispose()
        // With replay(1).autoConnect() the request starts on the first subscription, and later
        // subscribers get the cached payload without a new request.
        arrivals = reisInfoApiService.getArrivalTimes(
            station.uicCode.toString(),
            languageCode
        )
            .map { it.payload }
            .toObservable()
            .replay(1)
            .autoConnect()
        // Added to the composite so that a new station or unsubscribeAllSubscriptions also stops
        // this feed.
        arrivalsDisposable = departuresAndArrivalsView.setArrivals(arrivals!!)
        compositeDisposable.add(arrivalsDisposable!!)
    }

    /**
     * Works like getArrivals but for departure times, and replaces only the previous departures
     * subscription.
     */
    private fun getDepartures(station: Station) {
        departuresDisposable?.dispose()
        departures = reisInfoApiService.getDepartureTimes(
            station.uicCode.toString(),
            languageCode
        )
            .map { it.payload }
            .toObservable()
            .replay(1)
            .autoConnect()
        departuresDisposable = departuresAndArrivalsView.setDepartures(departures!!)
        compositeDisposable.add(departuresDisposable!!)
    }

    /**
     * Read again on every fetch, so a change in the configured language applies to the next
     * request.
     */
    private val languageCode: String
        get() = getConfiguredLanguage().code

    private fun setTabLayout(binding: StationDetailsMediatorBinding, context: Context) {
        binding.tabLayout.setContent {
            NesTheme {
                // Remembered Compose state keeps the selected tab across recompositions and starts
                // on departures.
                val selectedTab = remember {
                    mutableIntStateOf(TAB_LAYOUT_DEPARTURES_INDEX)
                }
                // The list order sets the tab indices: 0 is departures and 1 is arrivals.
                val tabNames = listOf(
                    context.getString(R.string.station_and_stops_departures),
                    context.getString(R.string.station_and_stops_arrivals)
                )
                // Any index other than 0 posts false, which means arrivals.
                NesTabRow(tabsType = NesTabsType.default,
                    selectedTabIndex = selectedTab.intValue,
                    tabTitles = tabNames,
                    onTabSelect = { tabIndex ->
                        selectedTab.intValue = tabIndex
                        val departuresSelected =
                            selectedTab.intValue == TAB_LAYOUT_DEPARTURES_INDEX
                        EventBus.getDefault().post(AankomstVertrekSelectedEvent(departuresSelected))
                    })
            }
        }
    }

    fun init(context: Context, binding: StationDetailsMediatorBinding) {
        departuresAndArrivalsView = binding.departures

        setTabLayout(binding, context)

        stationSelector = binding.stationSelector
        stationSelector.setIcon(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_search)

        // Clearing first cancels the previous station's list and message subscriptions before the
        // new ones are added. Errors are only logged, and they end this subject subscription.
        selectedStationDisposable = selectedStationSubject.subscribe(
            { selectedStation ->
                compositeDisposable.clear()
                stationSelector.setLocationText(selectedStation.prettyName)

                if (vertrekTijden) {
                    getDepartures(selectedStation)
                } else {
                    getArrivals(selectedStation)
                }

                // An unbounded replay with autoConnect starts the request on the first
                // subscription and gives later subscribers every message emitted so far.
                val verstoringenStationObservable =
                    verstoringenService.retrieveStationsBerichten(selectedStation.code)
                        .share()
                        .replay()
                        .autoConnect()

                val verstoringenStationDisposable =
                    departuresAndArrivalsView.setStationsBerichten(verstoringenStationObservable)
                compositeDisposable.add(verstoringenStationDisposable)
            },
            { error -> Timber.w(error) }
        )
    }

    fun refresh(station: Station) {
        selectedStation = station
        // The station is stored before it is emitted, so selectVertrekAankomstTijden can reload it
        // later.
        selectedStationSubject.onNext(station)
    }

    /**
     * With no station yet, only the mode is stored and a warning is logged. The next refresh then
     * loads in that mode.
     */
    fun selectVertrekAankomstTijden(vertrekTijden: Boolean) {
        this.vertrekTijden = vertrekTijden
        val station = selectedStation
        if (station != null) {
            if (vertrekTijden) {
                getDepartures(station)
            } else {
                getArrivals(station)
            }
        } else {
            Timber.w(NullPointerException("selectedStation cannot be null"))
        }
    }

    fun unsubscribeAllSubscriptions() {
        // clear() keeps the composite usable. The subject subscription is not part of it, so
        // refresh still works afterwards.
        compositeDisposable.clear()
    }

    fun unsubscribeStationSubscription() {
        // After this, refresh calls no longer trigger loading.
        selectedStationDisposable?.dispose()
    }

    /**
     * vertrek is true when the departures tab is chosen.
     */
    data class AankomstVertrekSelectedEvent(val vertrek: Boolean)

    @Suppress("ConstructorParameterNaming")
    private companion object {
       const val TAB_LAYOUT_DEPARTURES_INDEX = 0

    }
}
