/*
 * Renders a trip's legs in Compose through TripLegsWithStop and turns taps on legs, transfers and
 * messages into screen navigation. Callers push data through setTrip, setShowTime and setShowMore,
 * which write Compose state so Content recomposes. Nothing is drawn until a trip is set. The view
 * passes itself as the interactions handler, so taps come back to the override methods, which look
 * stations up by UIC code and open departure-time, stop or disruption screens. Stop lookups run as
 * Rx requests held in one CompositeDisposable that is cleared when the view leaves the window.
 */
package nl.ns.android.activity.reisplanner.commonv5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.content.ContextCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.EnumSet

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimesInfoActivity
import nl.ns.android.activity.reisplanner.commonv5.ritinfo.ReisDeelClickStrategyFactory
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenActivity
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.configuration.Configuration
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.rows.TripLegsInteractions
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.places.data.model.btm.BtmStop
import nl.ns.nessie.theme.NesTheme

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class TripLegsWithStopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs),
    TripLegsInteractions,
    KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so the tracker is only looked up when a station
     * or stop tap is tracked.
     */
    private val analyticsTracker: AnalyticsTracker by inject()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Backing state for Content; defaults show times, hide the extra rows, and hold no trip.
     */
    private val showTimeState = mutableStateOf(true)
    private val showMoreState = mutableStateOf(false)
    private val tripState = mutableStateOf<Trip?>(null)

    private fun navigateToOvDepartureTimes(ovStop: BtmStop) {
        val intent = Intent(context, DepartureTimesInfoActivity::class.java)
        intent.putExtra("intent:stop", ovStop)
        context.startActivity(intent)
    }

    private fun onStationClicked(station: Station) {
        analyticsTracker.trackLegacyEvent(
            "ReisAdvies",
            "Click",
            "Station",
            1,
        )

        val intent = Intent(context, VertrekTijdenActivity::class.java)
        intent.putExtra("nl.ns.android.SELECTED_STATION", station)

        // The scene transition needs an Activity, so this cast requires the view's context to be
        // an Activity.
        val options = ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(context as Activity)
        ContextCompat.startActivity(context, intent, options.toBundle())
    }

    private fun onStopClicked(stop: Stop) {
        analyticsTracker.trackLegacyEvent(
            "ReisAdvies",
            "Click",
            "Halte",
            1,
        )

        val latitude = stop.latitude
        val longitude = stop.longitude

        // Stops without coordinates end here, after the analytics event has already been sent.
        if (latitude == null || longitude == null) return

        // Asks the stop service for stops around the coordinates with a radius argument of 500,
        // runs the request on the io scheduler and delivers on the main thread so the activity
        // starts from the UI thread. It opens the first stop in the payload, and failures are only
        // logged.
        compositeDisposable.add(
            Configuration.btmApiService.getStops(latitude, longitude, 500)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        navigateToOvDepartureTimes(response.payload[0])
                    },
                    { error -> Timber.w(error, "Failed to load stops") }
                )
        )
    }

    @Composable
    override fun Content() {
        // While no trip has been set, the composition is empty.
        tripState.value?.let {
            NesTheme {
                TripLegsWithStop(
                    trip = it,
                    showTime = showTimeState.value,
                    showMore =  showMoreState.value,
                    interactions = this
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing drops pending stop lookups so a late response cannot start an activity after
        // detach. Unlike dispose, clear leaves the container usable if the view is attached again.
        compositeDisposable.clear()
    }

    override fun onLegArrivalClicked(leg: Leg) {
        val trip = tripState.value ?: return

        // A known destination station opens its departures. Otherwise the last stop of this leg
        // opens only when the previous leg was a ferry, tram, bus or metro. For example, walking
        // from a bus to an unknown address opens the walk's final stop, while a first leg with no
        // previous leg does nothing.
        val station = StationsUtil.getStationByUicCode(leg.destination.uicCode)
        if (station.isPresent) {
            onStationClicked(station.get())
        } else {
            val productTypes =
                EnumSet.of(ProductType.FERRY, ProductType.TRAM, ProductType.BUS, ProductType.METRO)

            val previousLeg = trip.getPreviousLeg(leg)

            if (previousLeg != null && productTypes.contains(previousLeg.productType)) {
                onStopClicked(leg.stops.last())
            }
        }
    }

    override fun onLegDepartureClicked(leg: Leg) {
        val station = StationsUtil.getStationByUicCode(leg.origin.uicCode)
        if (station.isPresent) {
            onStationClicked(station.get())
        }
    }

    override fun onLegInfoClicked(leg: Leg) {
        val trip = tripState.value ?: return
        // Ferry legs ignore info taps; other legs use a click strategy chosen for that leg.
        if (leg.productType != ProductType.FERRY) {
            ReisDeelClickStrategyFactory.create(leg).onClick(
                leg,
                trip,
                context,
            )
        }
    }

    override fun onLegTransferClicked(leg: Leg, nextLeg: Leg) {
        // Despite their names, both values hold an optional Station, looked up from the origin and
        // the destination code.
        val altUicCode = StationsUtil.getStationByUicCode(leg.origin.uicCode)
        val prodUicCode = StationsUtil.getStationByUicCode(leg.destination.uicCode)
        // Prefer the destination station, fall back to the origin station
        if (prodUicCode.isPresent) {
            onStationClicked(prodUicCode.get())
        } else if (altUicCode.isPresent) {
            onStationClicked(altUicCode.get())
        }
    }

    override fun onMessageClicked(message: Message) {
        // SHORTENED messages and messages with no type map to null and leave through the elvis
        // return.
        val disruptionType = when (message.type) {
            MessageType.MAINTENANCE -> DisruptionType.MAINTENANCE
            MessageType.DISRUPTION -> DisruptionType.DISRUPTION
            MessageType.SHORTENED -> null
            null -> null
        } ?: return

        // Maintenance and disruption messages open their detail screen only when they carry an
        // externalId; otherwise the click is ignored.
        val externalId = message.externalId ?: return

        OpenDisruption.detailActivity(context, disruptionType, externalId)
    }

    /**
     * Each setter only writes state; the recomposition it triggers updates the view.
     */
    fun setShowMore(showMore: Boolean) {
        this.showMoreState.value = showMore
    }

    fun setShowTime(showTime: Boolean) {
        this.showTimeState.value = showTime
    }

    fun setTrip(trip: Trip) {
        this.tripState.value = trip
    }
}
