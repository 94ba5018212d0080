/*
 * Custom layout that hosts the station details screen and turns user actions into navigation
 * calls. It inflates the binding and passes it to a StationDetailsMediatorHolder, which owns the
 * station state and child views; this class asks the holder which station is selected. The station
 * button opens a WelneTia destination at that station's coordinates. Tapping a departure row opens
 * train details for that journey, and pull-to-refresh reloads the held station. Listeners are
 * attached in onResume and removed in onPause, and onDestroy disposes the holder's station
 * subscription; these callbacks run only once the view is added as an observer to a lifecycle.
 */
package nl.ns.feature.departures.station

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.departures.input.LocationInputView
import nl.ns.component.departures.train.row.OnDepartureItemClickListener
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.feature.departures.station.databinding.StationDetailsMediatorBinding
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.locations.Station
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class StationDetailsMediator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), KoinComponent, SwipeRefreshLayout.OnRefreshListener, DefaultLifecycleObserver {
    /**
     * The two-argument generated inflate attaches the layout's children directly to this view, so
     * no extra wrapper view is added.
     */
    private val binding: StationDetailsMediatorBinding = StationDetailsMediatorBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Property initializers run in declaration order, so binding is already inflated when the
     * holder's init reads its views.
     */
    val holder = StationDetailsMediatorHolder().apply {
        init(context, binding)
    }

    /**
     * Resolved lazily on first use, with this view's context passed as the injection parameter.
     */
    private val navigationManager: NavigationManager by inject { navigationParameters(context) }
    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject { welneTiaParameters(context) }

    init {
        TopBarInsets.apply(binding.headerHolder)
        binding.stationButton.setOnClickListener { navigateToWelneTia(it) }
    }

    private fun navigateToWelneTia(view: View) {
        // Does nothing while no station has been passed to refresh.
        holder.selectedStation?.let {
            val latLng = LatLng(
                latitude = it.latitude,
                longitude = it.longitude
            )
            welneTiaNavigationManager.navigateTo(
                WelneTiaDestination.HomeWithSelectedLocation(
                    latLng,
                    it.welneTiaLocationId!!.value
                )
            )
        }
    }

    private fun attachListeners() {
        // The method reference is wrapped so onDepartureTimeClicked receives the tapped
        // DepartureTime.
        holder.departuresAndArrivalsView.setOnDepartureTimeClickListener(OnDepartureItemClickListener(
            ::onDepartureTimeClicked
        ))
        holder.departuresAndArrivalsView.setOnRefreshListener(this)
    }

    private fun navigationParameters(context: Context) = parametersOf(context)

    private fun welneTiaParameters(context: Context) = parametersOf(context)

    private fun onDepartureTimeClicked(departureTime: DepartureTime) {
        holder.selectedStation?.let {
            // Both checks throw IllegalArgumentException with the given message when the product
            // or its number is null, so the tap does not navigate.
            val product = requireNotNull(departureTime.product) { "Missing required departure time product" }
            val trainNumber = requireNotNull(product.number) { "Missing required train number" }
            val journeyInfo = JourneyInfo.StationJourney(
                journeyNumber = trainNumber,
                direction = departureTime.direction,
                stationCode = it.uicCode.value.toString()
            )
            navigationManager.navigateTo(TrainDetailsDestination.Journey(journeyInfo))
        }
    }

    private fun detachListeners() {
        // Passing null clears both listeners, so taps and swipes have no effect while paused.
        holder.departuresAndArrivalsView.setOnDepartureTimeClickListener(null)
        holder.departuresAndArrivalsView.setOnRefreshListener(null)
    }

    fun setLocationClickListener(listener: LocationInputView.LocationInputListener) {
        holder.stationSelector.setLocationInputListener(listener)
    }

    fun refresh(station: Station) {
        holder.refresh(station)
    }

    fun setRefreshing() {
        holder.departuresAndArrivalsView.setRefreshing()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        holder.unsubscribeStationSubscription()
    }

    override fun onPause(owner: LifecycleOwner) {
        detachListeners()
    }

    /**
     * A swipe reloads the currently held station; with none selected, nothing is reloaded.
     */
    override fun onRefresh() {
        holder.selectedStation?.let { station ->
            refresh(station)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        attachListeners()
    }

    fun onBackPressed() = true
}
