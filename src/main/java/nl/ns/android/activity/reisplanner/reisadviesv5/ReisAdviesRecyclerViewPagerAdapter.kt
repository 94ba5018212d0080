/*
 * Binds each trip UI model to a ReisMogelijkheidView, passes the constructor callbacks on, and
 * then loads station info for the destination of the trip's last train leg. The station info
 * request is keyed by destination name plus arrival hour, cached in memory for three minutes and
 * replayed to later subscribers. The adapter keeps only the latest key and observable, so binds
 * with the same key in a row reuse one request. Subscriptions go into the passed-in
 * CompositeDisposable, and disposing of it is left to its owner. Attaching a page posts a pager
 * change event, and recycling a page unbinds its view.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.time.format.DateTimeFormatter
import java.util.Optional
import nl.ns.android.activity.reisplanner.reisadviesv5.ui.ReisMogelijkheidView
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.asLegacy
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.configuration.Configuration
import nl.ns.android.util.Density
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.component.common.legacy.rxjava.cache.RxMemoryCache
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.lib.places.data.api.PlacesApiService
import nl.ns.lib.places.data.model.details.Places
import nl.ns.lib.mivatec.domain.model.TravelRequest
import org.koin.core.component.KoinComponent
import timber.log.Timber

class ReisAdviesRecyclerViewPagerAdapter(
    private val travelRequest: TravelRequest?,
    private val onMeldingClickListener: (Message) -> Unit,
    private val onReserveBicycleClickListener: (Trip) -> Unit,
    private val onReserveBicycleReadMoreClickListener: () -> Unit,
    private val onReserveBicycleRequiredClickListener: (Trip) -> Unit,
    private val onReserveBicycleRequiredReadMoreClickListener: () -> Unit,
    private val onJourneyNotificationWidgetButtonClickListener: (Trip) -> Unit,
    private val onShowEhijrActivity: (Trip) -> Unit,
    private val onNsInternationalButtonClickListener: (Trip) -> Unit,
    private val onToggleKeepTripClickListener: (Trip) -> Unit,
    private val onTripNotificationsClickListener: (Trip) -> Unit,
    private val onCalendarShareClickListener: () -> Unit,
    private val compositeDisposable: CompositeDisposable
) : ListAdapter<TripUiModel, ReisAdviesRecyclerViewPagerAdapter.ReisAdviesViewHolder>(TripUiModel.DIFF_CALLBACK), KoinComponent {

    private val placesApiService: PlacesApiService = Configuration.placesApiService
    /**
     * Replaying station info observable for placesKey; it is reset whenever a bind produces a
     * different key.
     */
    private var places: Observable<Places>? = null
    /**
     * Only one key is kept, so paging back and forth between trips with different keys rebuilds
     * the observable, though the memory cache can still answer without a new network call.
     */
    private var placesKey: String? = null

    private fun updateStationPlaces(trip: Trip, reisMogelijkheidView: ReisMogelijkheidView) {
        // Returns without touching the view when the trip has no train leg or the destination has
        // no time.
        val lastTrainLeg = trip.lastTrainLeg ?: return

        // For example, a destination named "Utrecht Centraal" at 14:05 gives the key
        // "reisAdviesStationInfoUtrecht Centraal14", so all arrivals there within that hour share
        // one result.
        var cacheKey = "reisAdviesStationInfo" + lastTrainLeg.destination.name
        val dateTime = lastTrainLeg.destination.dateTime ?: return
        // The full ISO offset timestamp goes into the request, while the key uses only the hour.
        val date = dateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        cacheKey += dateTime.format(DateTimeFormatter.ofPattern("HH"))

        // An unknown UIC code yields an empty Optional, and then no new request is made.
        val station: Optional<Station> = StationsUtil.getStationByUicCode(lastTrainLeg.destination.uicCode)

        // The station info is fetched once per cache key, cached for three minutes and shared
        // between pages with the same key
        if (placesKey != cacheKey) {
            places = null
            placesKey = cacheKey
        }
        // A null observable with an unknown station leaves places null, so the step below is
        // skipped.
        if (places == null && station.isPresent) {
            // replay(1).autoConnect() starts the request on the first subscription and hands the
            // last value to later pages without calling again.
            places = placesApiService.getPlaces(
                emptyList(),
                station.get().code,
                "stationinfo",
                Density.getDensity().code,
                "android",
                date
            )
                .compose(Rx2Transformers.cacheSingle(RxMemoryCache.getInstance(), cacheKey, 3 * DurationInMillis.ONE_MINUTE))
                .toObservable()
                .replay(1)
                .autoConnect()
        }
        if (places != null) {
            // The result is delivered on the main thread because it updates the view, and errors
            // are only logged.
            val disposable: Disposable = places!!.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { places ->
                        reisMogelijkheidView.updateStationPlaces(
                            places,
                            lastTrainLeg.stops.last(),
                            dateTime
                        )
                    },
                    { throwable -> Timber.w(throwable) }
                )
            // Kept in the shared composite so that disposing of it stops pending deliveries to
            // views.
            compositeDisposable.add(disposable)
        }
    }

    override fun onBindViewHolder(holder: ReisAdviesViewHolder, position: Int) {
        val reisMogelijkheidView = holder.reisMogelijkheidView
        val item = getItem(position)
        // A null travelRequest is passed on as null.
        reisMogelijkheidView.update(
            item,
            travelRequest?.asLegacy(),
            item.shouldPresentTime,
            onMeldingClickListener,
            onReserveBicycleClickListener,
            onReserveBicycleReadMoreClickListener,
            onReserveBicycleRequiredClickListener,
            onReserveBicycleRequiredReadMoreClickListener,
            onJourneyNotificationWidgetButtonClickListener,
            onNsInternationalButtonClickListener,
            onCalendarShareClickListener,
            onShowEhijrActivity,
            onToggleKeepTripClickListener,
            onTripNotificationsClickListener,
        )
        // Runs after the main update, so the station info lands on a view already filled for this
        // trip.
        updateStationPlaces(item.trip, reisMogelijkheidView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReisAdviesViewHolder {
        val reisMogelijkheidView = ReisMogelijkheidView(parent.context)
        return ReisAdviesViewHolder(reisMogelijkheidView)
    }

    override fun onViewAttachedToWindow(holder: ReisAdviesViewHolder) {
        // bindingAdapterPosition is read at attach time and is RecyclerView.NO_POSITION when the
        // holder is not bound to this adapter.
        EventBus.getDefault().post(ReisAdviesPagerChangedEvent(holder.bindingAdapterPosition))
    }

    override fun onViewRecycled(holder: ReisAdviesViewHolder) {
        super.onViewRecycled(holder)
        // Unbinds the view before the holder is reused for another trip.
        holder.reisMogelijkheidView.unbind()
    }

    class ReisAdviesViewHolder(val reisMogelijkheidView: ReisMogelijkheidView) :
        RecyclerView.ViewHolder(reisMogelijkheidView)
}
