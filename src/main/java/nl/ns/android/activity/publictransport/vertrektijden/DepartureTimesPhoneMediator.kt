/*
 * A phone layout that shows departure times for one public-transport stop in two tabs, times and
 * lines, which a view flipper switches between. Each request goes to the BTM API service on the IO
 * scheduler, and a new DepartureTimesPresenter renders the result on the main thread. Shared state
 * (stop, selector type, picked time, index, page, cached response, timer) lives in `holder`.
 * `update` sets the stop and starts the first fetch. Between `onResume` and `onPause` the view is
 * registered on EventBus and a 30-second timer re-runs the current selector. Picker results,
 * clicks on rows and state changes come back as EventBus events.
 */
package nl.ns.android.activity.publictransport.vertrektijden

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.maps.MapView
import com.google.android.material.tabs.TabLayout

import de.greenrobot.event.EventBus

import hirondelle.date4j.DateTime

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.EnumSet
import java.util.concurrent.TimeUnit

import nl.ns.android.activity.publictransport.event.OnOvDepartureTimesClickedEvent
import nl.ns.android.activity.publictransport.event.OnOvRouteClickedEvent
import nl.ns.android.activity.publictransport.rit.RitInfoActivity
import nl.ns.android.activity.publictransport.route.RouteActivity
import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView
import nl.ns.android.activity.publictransport.vertrektijden.common.TabView
import nl.ns.feature.departures.stop.timesview.TimeSelectorType
import nl.ns.android.activity.publictransport.vertrektijden.timesview.UpdateStateEvent
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView
import nl.ns.android.activity.vertrektijden.v5.openStopSelector
import nl.ns.android.commonandroid.datepicker.TimePickerDialogFragment
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.btm.departuretimes.DepartureTimesResponse
import nl.ns.android.util.datetime.Iso8601Converter
import nl.ns.android.util.view.SimpleOnTabSelecterListener
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.places.data.model.btm.BtmStop
import nl.ns.spaghetti.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The context is force-unwrapped, so a null context throws at construction. It is later cast to
 * AppCompatActivity and DepartureTimesInfoActivity, so any other host throws ClassCastException in
 * those paths.
 */
@StabilityInferred(parameters = 0)
class DepartureTimesPhoneMediator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : FrameLayout(context!!, attrs),
    DepartureTimesMediator,
    OvDepartureTimesHeaderView.OnHeaderTimeTypeClickListener,
    LocationInputView.LocationInputListener,
    KoinComponent {

    /**
     * Subscription of the most recent request, which is passed to the next presenter before this
     * field is overwritten.
     */
    private var departureTimesDisposable: Disposable? = null
    @JvmField
    val holder = DepartureTimesPhoneMediatorHolder()
    /**
     * Collects each request subscription so `onPause` can cancel in-flight requests. `clear()`
     * keeps it usable for the next `onResume`, which `dispose()` would not.
     */
    private val compositeDisposable = CompositeDisposable()
    private val analyticsTracker: AnalyticsTracker by inject()

    init {
        // The layout is inflated into this view, and `holder.init` must run before any holder view
        // is touched below.
        val androidQuery =
            SuperAndroidQuery(inflate(context, R.layout.mediator_departure_times, this))
        holder.init(context, androidQuery)
        holder.timesTabView.setOnHeaderTypeClickListener(this)
        holder.linesTabView.setOnHeaderTypeClickListener(this)

        // Tab clicks go through the base listener first and then drive `selectView` with the tab's
        // position.
        holder.tabLayout.addOnTabSelectedListener(object :
            SimpleOnTabSelecterListener(holder.tabLayout) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                selectView(tab.position)
            }
        })
        holder.locationInputView.setIcon(R.drawable.icon_search_field)
        holder.locationInputView.setLocationInputListener(this)
    }

    /**
     * The timer only exists after `onResume`, so the field may still be null here.
     */
    private fun cancelTimer() {
        val disposable = holder.intervalDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * The presenter receives `holder`'s index, zoomToStop and stop as they are at this call. For
     * example, `update` sets zoomToStop true, fetches, then resets it, and only the presenter
     * built during that fetch gets true.
     */
    private fun executeRequestRx(
        departureTimesObservable: Single<DepartureTimesResponse>,
        timeSelectorType: TimeSelectorType,
        selectedDate: DateTime?,
        animate: Boolean,
    ) {
        val presenter = DepartureTimesPresenter(
            this,
            timeSelectorType,
            holder.index,
            holder.zoomToStop,
            holder.stop,
            departureTimesDisposable,
            animate,
        )
        presenter.selectedDate = selectedDate
        // The network call runs on IO. The result or error is delivered on the main thread to the
        // presenter built for this request.
        departureTimesObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ departureTimesResponse: DepartureTimesResponse ->
                presenter.renderSuccess(
                    departureTimesResponse,
                )
            }) { throwable: Throwable -> presenter.renderError(throwable) }
            .also {
                departureTimesDisposable = it
                compositeDisposable.add(it)
            }
    }

    /**
     * LAST uses the separate latest-departures endpoint. NOW uses the regular one with no date
     * arguments.
     */
    private fun onLastClicked(animate: Boolean) {
        val departureTimesObservable: Single<DepartureTimesResponse> = Configuration.getBtmApiService().getDepartureTimesLatest(holder.stop.code)
        executeRequestRx(departureTimesObservable, TimeSelectorType.LAST, null, animate)
    }

    private fun onNowClicked(animate: Boolean) {
        val departureTimesObservable: Single<DepartureTimesResponse> = Configuration.getBtmApiService().getDepartureTimes(holder.stop.code, null, null, null)
        executeRequestRx(departureTimesObservable, TimeSelectorType.NOW, null, animate)
    }

    /**
     * Opens the picker with no options. The picked time returns as a DateTimeSelectedEvent, which
     * only arrives while this view is registered on EventBus.
     */
    private fun onSelectTimeClicked() {
        TimePickerDialogFragment.newInstance(EnumSet.noneOf(TimePickerDialogFragment.Option::class.java), null, null)
            .show((context as AppCompatActivity).supportFragmentManager, "timeSelector")
    }

    /**
     * The animation direction comes from comparing the new position with the last one. From tab 0
     * to 1 the new page slides in from the right and TabVertrekTijden is tracked; from 1 to 0 the
     * reverse applies.
     */
    private fun selectView(position: Int) {
        if (holder.previousSelectedTab < position) {
            analyticsTracker.trackLegacyEvent("BtmVertrekTijden", "Selected", "TabVertrekTijden", 0L)
            holder.viewFlipper.setInAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_in_right)
            holder.viewFlipper.setOutAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_out_left)
        } else {
            analyticsTracker.trackLegacyEvent("BtmVertrekTijden", "Selected", "TabLijnen", 0L)
            holder.viewFlipper.setInAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_in_left)
            holder.viewFlipper.setOutAnimation(context, nl.ns.component.common.legacy.ui.R.anim.slide_out_right)
        }

        holder.previousSelectedTab = position
        holder.viewFlipper.displayedChild = position
        holder.currentPage = position
        // The lines tab sizes its map with `post`, after the flipper has switched to it.
        if (position == 1) {
            holder.linesTabView.post {
                holder.linesTabView.setInitialMapHeight()
                holder.linesTabView.updateExtraPadding()
            }
        }
        // Both tabs are redrawn from the cached response without animation; with no response
        // cached yet, nothing is redrawn.
        val multipleDepartureTimes = holder.multipleDepartureTimes
        if (null != multipleDepartureTimes) {
            holder.timesTabView.updateMapView(multipleDepartureTimes, false)
            holder.linesTabView.updateMapView(holder.multipleDepartureTimes, false)
            holder.timesTabView.update(holder.stop, holder.multipleDepartureTimes, holder.timeSelectorType, holder.selectedDateTime, holder.index, false)
            holder.linesTabView.update(holder.stop, holder.multipleDepartureTimes, holder.timeSelectorType, holder.selectedDateTime, holder.index, false)
        }
    }

    override fun getLinesMapView(): MapView? {
        return holder.linesTabView.mapView
    }

    /**
     * Page 0 is the times tab, and any other page maps to the lines tab.
     */
    fun getTabViewForCurrentPage(): TabView =
        if (holder.currentPage == 0) holder.timesTabView else holder.linesTabView

    override fun getTimesMapView(): MapView? {
        return holder.timesTabView.mapView
    }

    @SuppressWarnings("unused")
    fun onEvent(event: TimePickerDialogFragment.DateTimeSelectedEvent) {
        // The pending selector type from `onTimeSelectorClick` is committed only when a time was
        // picked. With a null time nothing changes, so the timer keeps using the previous type.
        if (event.selectedDateTime != null) {
            holder.timeSelectorType = holder.tempTimeSelectorType
            holder.tempTimeSelectorType = null
            holder.selectedDateTime = event.selectedDateTime
            val departureTimesObservable: Single<DepartureTimesResponse> = Configuration.getBtmApiService().getDepartureTimes(holder.stop.code, Iso8601Converter.toUtcString(holder.selectedDateTime), null, null)
            executeRequestRx(departureTimesObservable, TimeSelectorType.SELECT_TIME, holder.selectedDateTime, true)
        }
    }

    override fun onLocationClick(view: View) {
        openStopSelector(context)
    }

    /**
     * Stops the timer, cancels pending requests and stops event delivery, in that order.
     */
    override fun onPause() {
        cancelTimer()
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // greenrobot EventBus rejects a second registration of the same subscriber, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The first tick comes after 30 seconds, then every 30. Ticks pass fromInterval=true and
        // animate=false, and errors are ignored by the empty handler.
        holder.intervalDisposable = Observable.interval(UPDATE_INTERVAL.toLong(), UPDATE_INTERVAL.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTimeSelectorClick(holder.timeSelectorType, true, false) }) {}
    }

    override fun onTimeSelectorClick(timeSelectorType: TimeSelectorType, fromInterval: Boolean, animate: Boolean) {
        // This view also receives the posted event while registered, which writes the type back
        // into the activity state.
        EventBus.getDefault().post(UpdateStateEvent.Builder().timeSelectorType(timeSelectorType).build())
        when (timeSelectorType) {
            TimeSelectorType.NOW -> {
                holder.timeSelectorType = timeSelectorType
                onNowClicked(animate)
            }

            TimeSelectorType.LAST -> {
                holder.timeSelectorType = timeSelectorType
                onLastClicked(animate)
            }

            // A user tap on SELECT_TIME only opens the picker and stores the type as pending. A
            // timer tick instead refetches for the already stored time.
            TimeSelectorType.SELECT_TIME -> if (!fromInterval) {
                holder.tempTimeSelectorType = timeSelectorType
                onSelectTimeClicked()
            } else {
                val departureTimesObservable: Single<DepartureTimesResponse> = Configuration.getBtmApiService().getDepartureTimes(holder.stop.code, Iso8601Converter.toUtcString(holder.selectedDateTime), null, null)
                executeRequestRx(departureTimesObservable, TimeSelectorType.SELECT_TIME, holder.selectedDateTime, animate)
            }

            else -> {}
        }
    }

    /**
     * Stores the stop and state, fills the search field and fetches with zoomToStop true, then
     * clears it so later refreshes do not zoom.
     */
    override fun update(stop: BtmStop, state: DepartureTimesInfoActivity.State, animate: Boolean) {
        holder.stop = stop
        holder.zoomToStop = true
        holder.timeSelectorType = state.type
        holder.index = state.index
        if (null != holder.stop) {
            holder.locationInputView.setLocationText(stop.name)
            onTimeSelectorClick(state.type, false, animate)
            holder.zoomToStop = false
        }
    }

    @SuppressWarnings("unused")
    fun onEvent(event: OnOvDepartureTimesClickedEvent) {
        // Opens the trip details for the tapped departure.
        context.startActivity(Intent(context, RitInfoActivity::class.java).apply {
            putExtra("nl.ns.android.departureTime", event.departureTime)
        })
    }

    @SuppressWarnings("unused")
    fun onEvent(event: OnOvRouteClickedEvent) {
        // Opens the route for the tapped departure, passing the stop as well.
        context.startActivity(Intent(context, RouteActivity::class.java).apply {
            putExtra("nl.ns.android.departureTime", event.departureTime)
            putExtra("nl.ns.android.Stop", event.stop)
        })
    }

    /**
     * Mirrors the selector type and index into the hosting activity's state. The index is also
     * kept in `holder` so the next presenter receives it.
     */
    fun onEvent(event: UpdateStateEvent) {
        if (event.timeSelectorType.isPresent) {
            (context as DepartureTimesInfoActivity).state.type = event.timeSelectorType.get()
        }
        if (event.index.isPresent) {
            holder.index = event.index.get()
            (context as DepartureTimesInfoActivity).state.index = event.index.get()
        }
    }

    companion object {
        /**
         * Refresh period in seconds for the timer started in `onResume`.
         */
        private const val UPDATE_INTERVAL = 30
    }
}
