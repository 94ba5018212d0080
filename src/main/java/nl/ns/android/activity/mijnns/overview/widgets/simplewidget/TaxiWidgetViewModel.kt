/*
 * Fetches a card's taxi trips and cancels a trip for the taxi widget. It exposes progress, the
 * newest trip, errors and a refresh signal as single-delivery events that the widget observes.
 * Both calls are RxJava observables run through the IO scheduler transformer. Their loading flags
 * are set on subscribe and cleared after termination, and each subscription is collected in one
 * CompositeSubscription. Values are set with postValue, so they can be posted from any thread.
 */
package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import android.widget.Toast

import androidx.lifecycle.ViewModel

import nl.ns.android.activity.R
import nl.ns.android.configuration.Configuration
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.android.service.backendapis.CustomerBusinessAuthApiService
import nl.ns.android.service.backendapis.customer.TaxiTrip
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.android.util.Toaster
import nl.ns.android.util.rx.RxTransformers
import nl.ns.framework.analytics.AnalyticsTracker

import rx.subscriptions.CompositeSubscription

class TaxiWidgetViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val toaster: Toaster,
    private val customerApi : CustomerBusinessAuthApiService
    ) : ViewModel() {
    /**
     * cancelButtonLoading tracks only the cancel request, and loading tracks only the trip fetch.
     */
    val cancelButtonLoading = SingleLiveEvent<Boolean>()
    val loading = SingleLiveEvent<Boolean>()
    val refresh = SingleLiveEvent<Boolean>()
    val taxiTrip = SingleLiveEvent<TaxiTrip>()
    val taxiTripError = SingleLiveEvent<Boolean>()

    /**
     * Collects the subscriptions of every fetch and cancel call.
     */
    private val compositeSubscription = CompositeSubscription()

    private fun onCancelTaxiFailure() {
        toaster.makeText(R.string.zakelijk_taxi_trip_cancel_error, Toast.LENGTH_SHORT)
    }

    private fun onCancelTaxiSuccess() {
        toaster.makeText(R.string.zakelijk_taxi_trip_cancel_success, Toast.LENGTH_SHORT)

        // Tells the widget to rerun onResume so it fetches and shows the trips again after the
        // cancel.
        refresh.call()
    }

    fun cancelTaxiTrip(taxiTrip: TaxiTrip, card: MyOvChipcard) {
        val tripId = taxiTrip.tripId

        // A trip without an id cannot be cancelled, so nothing is tracked, sent or shown.
        if (tripId == null) {
            return
        }

        analyticsTracker.trackLegacyEvent("Zakelijk", "taxiAnnuleren", "Rit annuleren", 1L)
        // Takes the API service from the Configuration singleton rather than the injected
        // customerApi.
        compositeSubscription.add(
            Configuration.getInstance()
                .customerBusinessAuthApiService
                .cancelTaxi(card.cardNumber, tripId)
                .doOnSubscribe { cancelButtonLoading.postValue(true) }
                .doAfterTerminate { cancelButtonLoading.postValue(false) }
                .compose(RxTransformers.applyIoSchedulers())
                .subscribe({ onCancelTaxiSuccess() }, {
            // Failure only shows a toast; the trip already shown stays on screen.
            onCancelTaxiFailure()
        }))
    }

    fun retrieveTaxiTrip(card: MyOvChipcard) {
        compositeSubscription.add(
            customerApi
            .retrieveTaxiTrips(card.cardNumber)
            .doOnSubscribe { loading.postValue(true) }
            .doAfterTerminate { loading.postValue(false) }
            .compose(RxTransformers.applyIoSchedulers())
            .subscribe({ tripResponseRepresentation ->
                val trip = tripResponseRepresentation.component1().trips.maxWith(Comparator { o1, o2 -> (o1.date as Comparable<in Any?>).compareTo(o2.date) })
                // trip is the one whose date compares greatest through its own Comparable, so for
                // dates A < B the trip dated B is posted. An empty list posts null, which the
                // widget shows as the text.
                taxiTrip.postValue(trip)
            }, { taxiTripError.postValue(true) })
            )
    }
}
