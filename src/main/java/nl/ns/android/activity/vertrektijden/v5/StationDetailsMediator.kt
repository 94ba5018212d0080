/*
 * Hosts the station details screen as a RelativeLayout that inflates its binding, passes it to a
 * StationDetailsMediatorHolder and turns user actions into navigation or holder refreshes.
 * Lifecycle callbacks decide when input is live: onResume registers with the default EventBus and
 * attaches the click and refresh listeners, and onPause detaches them, cancels every holder
 * subscription and unregisters. onDestroy only cancels the station subscription.
 */
package nl.ns.android.activity.vertrektijden.v5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.jvm.JvmOverloads
import nl.ns.android.generic.LocationInputView
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.departures.train.row.OnDepartureItemClickListener
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.locations.Station
import nl.ns.feature.departures.station.databinding.StationDetailsMediatorBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class StationDetailsMediator @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet),
    KoinComponent,
    LocationInputView.LocationInputListener,
    SwipeRefreshLayout.OnRefreshListener,
    DefaultLifecycleObserver {

    private val binding: StationDetailsMediatorBinding =
        StationDetailsMediatorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazily injected with this view's context as the Koin parameter, so it is resolved on the
     * first departure click.
     */
    private val trainDetailsNavigationManager by inject<TrainDetailsNavigationManager> {
        parametersOf(
            context
        )
    }

    private val reisInfoApiService by inject<ReisInfoApiService>()
    private val welneTiaNavigationManager by inject<WelneTiaNavigationManager> {
        parametersOf(
            context
        )
    }

    /**
     * Reading reisInfoApiService here resolves that lazy injection during construction, so it must
     * be declared above this property.
     */
    val holder: StationDetailsMediatorHolder = StationDetailsMediatorHolder(reisInfoApiService)

    init {
        holder.init(context, binding)
        holder.stationSelector.setLocationInputListener(this)
        TopBarInsets.apply(binding.headerHolder)
        binding.stationButton.setOnClickListener {
            // Does nothing while no station is selected, and throws if the selected station has a
            // null welneTiaLocationId.
            holder.selectedStation?.let {
                welneTiaNavigationManager.navigateTo(
                    WelneTiaDestination.HomeWithSelectedLocation(LatLng(it.latitude, it.longitude), it.welneTiaLocationId!!.value)
                )
            }
        }
    }

    private fun addDeparturesArrivalsListeners() {
        // The method reference is wrapped in an OnDepartureItemClickListener, and this view
        // handles pull-to-refresh itself.
        holder.departuresAndArrivalsView.onDepartureTimeClickListener = OnDepartureItemClickListener(::onDepartureTimeClicked)
        holder.departuresAndArrivalsView.onRefreshListener = this
    }

    private fun onDepartureTimeClicked(departure: DepartureTime) {
        // Clicks made before any station is chosen are ignored; otherwise the station's UIC code
        // goes with the departure.
        holder.selectedStation?.let { station ->
            navigateToJourneyInfo(trainDetailsNavigationManager, departure, station.uicCode)
        }
    }

    private fun removeDeparturesArrivalsListeners() {
        holder.departuresAndArrivalsView.onDepartureTimeClickListener = null
        holder.departuresAndArrivalsView.onRefreshListener = null
    }

    /**
     * Only delivered between onResume and onPause, the window in which this view is registered on
     * the default bus.
     */
    @Subscribe
    fun onAankomstVertrekSelected(event: StationDetailsMediatorHolder.AankomstVertrekSelectedEvent) = holder.selectVertrekAankomstTijden(event.vertrek)

    /**
     * Always reports the back press as handled.
     */
    fun onBackPressed() = true

    override fun onDestroy(owner: LifecycleOwner) {
        holder.unsubscribeStationSubscription()
    }

    override fun onLocationClick(view: View) = openStationSelector(context)

    override fun onPause(owner: LifecycleOwner) {
        removeDeparturesArrivalsListeners()
        // Listeners are removed first, so no click or refresh can reach the holder after its
        // subscriptions are cancelled.
        holder.unsubscribeAllSubscriptions()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        // A refresh without a selected station is dropped.
        holder.selectedStation?.let {
            refresh(it)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        EventBus.getDefault().register(this)
        addDeparturesArrivalsListeners()
    }

    fun openStationSelector() = openStationSelector(context)

    fun refresh(station: Station) = holder.refresh(station)

    fun setRefreshing() {
        holder.departuresAndArrivalsView.setRefreshing()
    }
}
