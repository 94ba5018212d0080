/*
 * A phone layout that shows three tabbed pages (train times, station services and a map) in a view
 * pager, and routes station, places and user-location data to the views kept by a holder object.
 * Construction inflates the layout, builds the tabs and links the tabs and pager to each other.
 * After that, onResume attaches the click and refresh listeners and registers with EventBus, and
 * onPause removes them again. refresh stores the chosen station on the holder and emits it into
 * the holder's station subject. The context must be an Activity that is also a LifecycleOwner,
 * because both casts happen during construction.
 */
package nl.ns.android.activity.vertrektijden.v5

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.MapView
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.EnumSet
import java.util.Optional
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView
import nl.ns.android.activity.vertrektijden.v5.analytics.DeparturesSelectedTabAnalytics
import nl.ns.android.activity.vertrektijden.v5.list.VertrekAankomstTijdenSelector
import nl.ns.android.activity.vertrektijden.v5.station.PlaceFilterType
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.util.view.EmptyTabChangeListener
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.permissions.PermissionHelper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.R as localizationR
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.data.model.details.PlaceDetails
import nl.ns.lib.places.data.model.details.Places
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import nl.ns.spaghetti.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VertrekTijdenPhoneMediator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @LayoutRes layoutId: Int = R.layout.mediator_phone_vertrektijden
) : RelativeLayout(context, attrs),
    VertrekTijdenMediator,
    KoinComponent,
    LocationInputView.LocationInputListener,
    SwipeRefreshLayout.OnRefreshListener,
    DefaultLifecycleObserver {

    private val holder: VertrekTijdenPhoneMediatorHolder
    /**
     * Resolved eagerly at construction with the context cast to Activity, so any other kind of
     * context throws ClassCastException here.
     */
    private val navigationManager: NavigationManager = get { parametersOf(context as Activity) }

    private val analyticsTracker: AnalyticsTracker by inject()

    private val departuresSelectedTabAnalytics = DeparturesSelectedTabAnalytics()
    /**
     * Invoked for each Places emission that reaches the home view, and stays null until
     * setPlacesLoadedCallback is called.
     */
    private var placesLoadedCallback: ((Places) -> Unit)? = null

    internal val getLastUserLocation: GetLastUserLocation by inject()
    internal val getUserLocation: GetUserLocationFlow by inject()

    init {
        // Passing this as the parent attaches the layout to the mediator, and the returned view is
        // what the holder looks up its children from.
        val root: View = inflate(context, layoutId, this)

        holder = VertrekTijdenPhoneMediatorHolder().apply {
            init(context, SuperAndroidQuery(root), this@VertrekTijdenPhoneMediator)

            setupTabLayout(tabLayout)
            // Page changes move the tab indicator and report the tab to analytics. The tab
            // listener below moves the pager the other way, so the two stay in sync.
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            viewPager.addOnPageChangeListener(departuresSelectedTabAnalytics)

            tabLayout.addOnTabSelectedListener(
                object : EmptyTabChangeListener() {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        viewPager.currentItem = tab.position
                        tabLayout.updateSelected()
                        // Closes the soft keyboard on every tab switch, for example when the
                        // station input still has focus.
                        KeyBoardUtil.hideKeyBoard(viewPager, viewPager.context)
                    }
                }
            )
            stationSelector.setLocationInputListener(this@VertrekTijdenPhoneMediator)
            // Starts on page 0, the train times tab.
            viewPager.currentItem = 0
        }

        (context as LifecycleOwner).lifecycle.addObserver(holder.stationHomeView)
    }

    /**
     * The tap is always tracked, but navigation happens only when the holder has a selected
     * station.
     */
    private fun onDepartureTimeClicked(departureTime: DepartureTime) {
        analyticsTracker.trackLegacyEvent("Stations", "Select", "VertrekTijd", 1)
        holder.selectedStation?.let {
            navigateToJourneyInfo(navigationManager, departureTime, it.uicCode)
        }
    }

    /**
     * The phone layout has no map on the detail page, so this always reports empty.
     */
    override val stationDetailMapView: Optional<MapView> get() = Optional.empty()

    private fun getFilter(filter: PlaceFilterType): EnumSet<PlaceFilterType> = EnumSet.of(filter)

    override val stationHomeMapView: Optional<MapView> get() = holder.stationHomeView.getGoogleMap()

    /**
     * Returns false only when the map tab (index 2) is showing and hideModalViews returns true. On
     * any other tab, || short-circuits, so hideModalViews is not called.
     */
    override fun onBackPressed(): Boolean = holder.viewPager.currentItem != 2 || !holder.stationHomeView.hideModalViews()

    override fun onCreate(owner: LifecycleOwner) {
        // This method is intentionally left empty.
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the station subscription is released here, because the other subscriptions are
        // already dropped in onPause.
        holder.unsubscribeStationSubscription()
    }

    /**
     * EventBus finds onEvent methods by name, so these handlers only receive events between
     * register in onResume and unregister in onPause.
     */
    fun onEvent(event: VertrekAankomstTijdenSelector.AankomstVertrekSelectedEvent) {
        holder.selectVertrekAankomstTijden(event.vertrek)
    }

    override fun onLocationClick(locationView: View) {
        openStationSelector(context)
    }

    /**
     * Reverses onResume by clearing both listeners, disposing the holder's subscriptions and
     * leaving the EventBus.
     */
    override fun onPause(owner: LifecycleOwner) {
        holder.vertrekAankomstTijdenView.setOnDepartureTimeClickListener(null)
        holder.vertrekAankomstTijdenView.setOnRefreshListener(null)
        holder.unsubscribeAllSubscriptions()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        holder.selectedStation?.let {
            // Passes a new default State, so the detail view's filters are set from that state
            // rather than left as they were.
            refresh(it, VertrekTijdenActivity.State())
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        EventBus.getDefault().register(this)
        departuresSelectedTabAnalytics.trackTabChange(holder.viewPager.currentItem)
        holder.vertrekAankomstTijdenView.setOnDepartureTimeClickListener { departureTime ->
            onDepartureTimeClicked(departureTime)
        }
        holder.vertrekAankomstTijdenView.setOnRefreshListener(this)

        // The location lookup runs only when location permission is granted and Play Services is
        // up to date.
        if (PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(context)) {
            val ownerLocal = owner
            ownerLocal.lifecycleScope.launch {
                // The block starts each time the owner reaches RESUMED and is cancelled when it
                // drops below that state.
                ownerLocal.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Uses the last known location first, and waits for the first emission of the
                    // location flow only when that is null.
                    val location = getLastUserLocation() ?: getUserLocation().first()
                    val latLng = LatLng(location.latitude, location.longitude)
                    holder.stationDetailView.updateUserLocation(latLng)
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // This method is intentionally left empty.
    }

    override fun onStop(owner: LifecycleOwner) {
        // This method is intentionally left empty.
    }

    /**
     * A null state leaves the filters untouched. The station is stored before onNext, so
     * selectedStation already holds it while subscribers handle the emission.
     */
    override fun refresh(station: Station, state: VertrekTijdenActivity.State?) {
        state?.run {
            holder.stationDetailView.setAppliedFilters(appliedFilters)
        }
        holder.selectedStation = station
        holder.stationPublishSubject.onNext(station)
    }

    /**
     * The same Observable is subscribed once per view, and only the home view's chain calls the
     * places-loaded callback. The caller owns the returned disposables.
     */
    override fun setPlaces(places: Observable<Places>): List<Disposable> {
        val subscriptions: ArrayList<Disposable> = ArrayList()
        subscriptions.add(holder.stationHomeView.setPlaces(places.doOnNext { placesLoadedCallback?.invoke(it) }))
        subscriptions.add(holder.stationDetailView.setPlaces(places))
        return subscriptions
    }

    override fun setRefreshing() {
        holder.vertrekAankomstTijdenView.setRefreshing()
    }

    /**
     * The detail view starts with exactly one filter, the one requested, and then the pager moves
     * to the services tab (index 1).
     */
    override fun showLocationsOfPlaceType(filterToApply: PlaceFilterType) {
        holder.stationDetailView.setInitialFilters(getFilter(filterToApply))
        // Defer the tab switch until the message queue gets to it
        post { holder.viewPager.setCurrentItem(1) }
    }

    /**
     * Switches to the map tab (index 2) before the place is shown there. The
     * PlaceLocationSelectedEvent handler below does the same.
     */
    override fun showLocationsOfSelectedPlace(place: PlaceDetails) {
        holder.viewPager.setCurrentItem(2)
        holder.stationHomeView.placeSelected(place)
    }

    /**
     * When fromIntent is true the station selector opens immediately; otherwise nothing happens.
     */
    override fun onCreate(fromIntent: Boolean) {
        if (fromIntent) {
            openStationSelector(context)
        }
    }

    fun onEvent(event: PlaceLocationSelectedEvent) {
        holder.viewPager.setCurrentItem(2)
        holder.stationHomeView.placeSelected(event.place)
    }

    override fun setPlacesLoadedCallback(callback: (Places) -> Unit) {
        placesLoadedCallback = callback
    }

    /**
     * The tab order must match the pager page indexes (0 times, 1 services, 2 map), which
     * onBackPressed and the showLocations methods rely on.
     */
    private fun setupTabLayout(tabLayout: TabLayout) {
        tabLayout.apply {
            addTab(newTab().setText(localizationR.string.station_and_stops_train_times))
            addTab(newTab().setText(localizationR.string.station_and_stops_services))
            addTab(newTab().setText(localizationR.string.station_and_stops_map))
        }
    }
}
