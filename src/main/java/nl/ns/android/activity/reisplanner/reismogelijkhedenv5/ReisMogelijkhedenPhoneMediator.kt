/*
 * A FrameLayout that shows a travel request's trip options on phones and turns user actions into
 * new plans. It inflates its layout into a holder that keeps the views, the current travel
 * request, the last loaded result, the customization options, the planner callback and the Rx
 * subscriptions. Edits to the request (locations, modality, time, via, swap) change
 * holder.travelRequest, ask the callback to plan again and post a sticky ReisOptiesChangedEvent.
 * setReisAdvies and onError render a result or a failure, and the earlier/later taps fetch extra
 * trips and merge them into the held result. The host must call onStart and onStop for EventBus
 * registration, and onPause to drop pending requests.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

import nl.ns.android.activity.R
import nl.ns.android.activity.autosuggest.AutoSuggestActivity
import nl.ns.android.activity.reisplanner.options.ReisAdviesOptiesActivity
import nl.ns.android.activity.reisplanner.options.ReisOptiesChangedEvent
import nl.ns.android.activity.reisplanner.reisadviesv5.ReisAdviesActivity
import nl.ns.android.activity.reisplanner.reismogelijkheden.TripSelectedEvent
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.CustomizeReismogelijkhedenActivity
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkhedenRecyclerAdapter
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkheidEerder
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkheidLater
import nl.ns.android.commonandroid.datepicker.DateTimePicker
import nl.ns.android.domein.autocomplete.AutoCompleteLocation
import nl.ns.android.domein.autocomplete.ReisVraagLocatieFactory
import nl.ns.android.request.ApiErrorParser
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.travelplanner.ui.planner.TravelPlannerAnalyticsMapper
import nl.ns.android.util.DateUtil
import nl.ns.android.util.Preferences
import nl.ns.commonandroid.reisplanner.ReisMethode
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.commonandroid.util.Optional
import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import rx.android.schedulers.AndroidSchedulers

class ReisMogelijkhedenPhoneMediator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    ReisMogelijkhedenMediator,
    ReisMogelijkhedenRecyclerAdapter.OnReisMogelijkheidClickListener,
    PlanSettingsView.OnPlanActionsClickedListener,
    ReisMogelijkhedenHeader.OnHeaderClickListener,
    KoinComponent {

    companion object {
        const val REISMOGELIJKHEID_SELECTED_REQUEST_CODE = 45
        /**
         * Request codes for the auto-suggest screen. setLocatie maps them back to the van, naar or
         * via position, and it treats any other code as naar.
         */
        const val LOCATION_REQUEST_CODE_VAN = 100
        const val LOCATION_REQUEST_CODE_NAAR = 101
        const val LOCATION_REQUEST_CODE_VIA = 102
    }

    /**
     * Owns the views and the shared state. The init block must fill it before any listener or
     * method reads its views.
     */
    private val holder = ReisMogelijkhedenMediatorHolder()

    /**
     * Koin resolves this lazily on first use, which is the ReisOptiesChangedEvent handler.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    init {

        // Passing this as the root attaches the inflated layout to this FrameLayout, and
        // holder.init then looks up the child views in it.
        val view = View.inflate(context, R.layout.mediator_phone_reismogelijkheden, this)

        holder.init(view)

        holder.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh plans again and then stops the spinner at once, so any spinner
                // shown after that comes only from setLoading.
                holder.callback.plan()
                holder.refreshLayout.setRefreshing(false)
            }
        })

        holder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true when the list is not at its top. The plan
                // settings bar then gets medium elevation so it casts a shadow, and it goes flat
                // again at the top. This is rechecked on every scroll event.
                if (holder.recyclerView.canScrollVertically(-1)) {
                    ViewCompat.setElevation(holder.planSettings, resources.getDimensionPixelSize(R.dimen.medium_elevation).toFloat())
                } else {
                    ViewCompat.setElevation(holder.planSettings, 0f)
                }
            }
        })
    }

    private fun onTravelRequestUpdated() {
        // A sticky post keeps the last event, so a subscriber that registers after the post still
        // receives the current request.
        EventBus.getDefault().postSticky(ReisOptiesChangedEvent(holder.travelRequest))
    }

    private fun postTripClickedEvent(trip: Trip, position: Int) {
        // Carries the held result's full trip list and the tapped position. Because it is posted
        // sticky, later subscribers can read it too.
        val event = TripSelectedEvent(trip, holder.travelRequest, holder.mivaTec.trips)
        event.setPosition(position)
        EventBus.getDefault().postSticky(event)
    }

    private fun renderMivaTec(mivaTec: MivaTec, stackFromEnd: Boolean) {
        // Used after an earlier or later page has been merged. It stops the spinner that the page
        // request started, because neither success path calls setLoading(false).
        holder.refreshLayout.setRefreshing(false)

        val tripsList: MutableList<Any> = mivaTec.trips.toMutableList<Any>()
        tripsList.add(0, ReisMogelijkheidEerder())
        tripsList.add(tripsList.size, ReisMogelijkheidLater())

        // The adapter is given animate = false and the callback's selectedIndex, so the
        // highlighted trip is kept across merges.
        holder.recyclerView.setReisAdvies(
            holder.travelRequest,
            mivaTec,
            holder.customizationOptions,
            this,
            false,
            holder.callback.selectedIndex,
            holder.durationFormatter,
        )
        (holder.recyclerView.layoutManager as LinearLayoutManager).stackFromEnd = stackFromEnd
    }

    /**
     * Returns the selected trip plus up to three trips on each side, clipped to the list bounds.
     * With 10 trips and index 1 this gives subList(0, 5), so indices 0..4. With index 8 it gives
     * subList(5, 10). If the trip is not found, indexOf is -1, so the range becomes 0 to min(size
     * - 1, 2) + 1.
     */
    private fun sublistOfTripsForSelectedTrip(selectedTrip: Trip): List<Trip> {
        val tripsList: List<Trip> = holder.mivaTec.trips
        val selectedTripIndex: Int = tripsList.indexOf(selectedTrip)
        return tripsList.subList(
            max(0.0, (selectedTripIndex - 3).toDouble()).toInt(),
            min(tripsList.size - 1, selectedTripIndex + 3) + 1,
        ).toList()
    }

    override fun fromClicked() {
        // The context is cast to Activity, so this throws if the view is hosted in any other
        // context. The result arrives with the van request code that setLocatie expects.
        val autoSuggestIntent = AutoSuggestActivity.getAutoSuggestIntent(context, context.getString(R.string.travel_planner_form_location_placeholder_from))
        (context as Activity).startActivityForResult(autoSuggestIntent, LOCATION_REQUEST_CODE_VAN)
    }

    fun hideModality() {
        holder.header.hideModality()
    }

    /**
     * Sets both ends of the journey, then plans again and publishes the changed request.
     */
    override fun modalityChanged(fromModality: ReisMethode, toModality: ReisMethode) {
        holder.travelRequest.vanReisMethode = fromModality
        holder.travelRequest.naarReisMethode = toModality
        holder.callback.plan()
        onTravelRequestUpdated()
    }

    override fun onEerderClicked() {
        // Without a backward context the tap does nothing and no spinner is shown.
        if (holder.mivaTec.scrollRequestBackwardContext.isPresent()) {
            setLoading(true)

            holder.compositeSubscription.add(
                holder.reisInfoApiService
                    .getTrips(
                        holder.travelRequest.createEarlierOrLaterRequest(holder.mivaTec.scrollRequestBackwardContext.get(), context),
                        holder.travelRequest.createHeaders(),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { mivaTec ->
                            holder.mivaTec.trips.addAll(0, mivaTec.trips)
                            // The earlier trips were inserted at index 0 above. The backward
                            // context is replaced by the new page's context, or by null when that
                            // page has none.
                            holder.mivaTec.setScrollRequestBackwardContext(mivaTec.scrollRequestBackwardContext.orNull())
                            renderMivaTec(holder.mivaTec, false)
                        },
                        { e -> onError(e) },
                    ),
            )
        }
    }

    override fun onError(e: Throwable) {
        // Stops the spinner first. The message comes from the parsed API error, and the no-advice
        // text is used when parsing yields nothing or the error text is empty. Either way the list
        // is hidden and the message is shown.
        setLoading(false)
        ApiErrorParser.parseError(e)
            .ifPresent { response ->
                val errorMessage = response!!.errorsAsString()
                if (errorMessage.isEmpty()) {
                    holder.messageView.setText(R.string.travel_planner_trips_list_no_advice_found)
                } else {
                    holder.messageView.setText(errorMessage)
                }
            }
            .orElse { holder.messageView.setText(R.string.travel_planner_trips_list_no_advice_found) }
        holder.messageView.visibility = View.VISIBLE
        holder.recyclerView.visibility = View.GONE
    }

    /**
     * EventBus calls this by its name. Because onStart registers sticky, the last
     * ReisOptiesChangedEvent posted before registration is delivered too. The handler replaces the
     * request, tracks a plan_journey event and plans again.
     */
    fun onEvent(event: ReisOptiesChangedEvent) {
        holder.travelRequest = event.travelRequest

        val eventParams = TravelPlannerAnalyticsMapper.fromTravelRequest(
            holder.travelRequest,
            "trip_request_changed",
            Preferences.getTripOptionToegankelijkeReizen(),
        )
        analyticsTracker.trackEvent(
            "plan_journey",
            eventParams,
        )

        holder.callback.plan()
    }

    override fun onLaterClicked() {
        // Mirrors onEerderClicked, except that the new trips are appended and the list is anchored
        // at its end.
        if (holder.mivaTec.scrollRequestForwardContext.isPresent()) {
            setLoading(true)

            holder.compositeSubscription.add(
                holder.reisInfoApiService
                    .getTrips(
                        holder.travelRequest.createEarlierOrLaterRequest(holder.mivaTec.scrollRequestForwardContext.get(), context),
                        holder.travelRequest.createHeaders(),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { mivaTec ->
                            holder.mivaTec.trips.addAll(mivaTec.trips)
                            holder.mivaTec.setScrollRequestForwardContext(mivaTec.scrollRequestForwardContext.orNull())
                            renderMivaTec(holder.mivaTec, true)
                        },
                        { e -> onError(e) },
                    ),
            )
        }
    }

    override fun onOptionsClicked() {
        val intent = Intent(context, ReisAdviesOptiesActivity::class.java)
        intent.putExtra("REISVRAAG", holder.travelRequest)
        ContextCompat.startActivity(context, intent, null)
    }

    override fun onPause() {
        // In RxJava 1, clear() unsubscribes the pending requests but leaves the
        // CompositeSubscription usable, so later earlier/later taps can still add to it.
        holder.compositeSubscription.clear()
    }

    override fun onReisMogelijkClicked(trip: Trip, position: Int, transitionName: String, itemView: View) {
        // Stored on the callback so that later renders, including renderMivaTec, keep this trip
        // highlighted.
        holder.callback.selectedIndex = position
        postTripClickedEvent(trip, position)

        // Only a window of up to seven trips around the selection goes to the detail screen,
        // together with the trip and its position.
        val sublistTripsForSelectedTrip: List<Trip> = sublistOfTripsForSelectedTrip(trip)

        val reisAdviesState =
            ReisAdviesActivity.ReisAdviesActivityState(
                holder.travelRequest,
                sublistTripsForSelectedTrip,
                trip,
                position,
            )

        val intent = Intent(context, ReisAdviesActivity::class.java)
        intent.putExtra("intent:reisAdviesState", reisAdviesState)
        intent.putExtra("intent:transitionName", transitionName)
        ActivityCompat.startActivityForResult(context as Activity, intent, REISMOGELIJKHEID_SELECTED_REQUEST_CODE, null)
    }

    override fun onReisMogelijkhedenCustomizationClicked() {
        context.startActivity(Intent(context, CustomizeReismogelijkhedenActivity::class.java))
    }

    override fun onStart() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }
    }

    override fun onStop() {
        // Pairs with onStart, so no events reach this view while it is stopped.
        EventBus.getDefault().unregister(this)
    }

    override fun onSwitchFromToClicked() {
        holder.travelRequest.switchFromTo()
        holder.callback.plan()
        onTravelRequestUpdated()
    }

    /**
     * The picker opens on the request's current mode and date. The onEvent(DateTimeSelectedEvent)
     * handler below applies the selection.
     */
    override fun onTimeClicked() {
        val option =
            if (holder.travelRequest.isDepartureDate()) {
                DateTimePicker.Option.VERTREK
            } else {
                DateTimePicker.Option.AANKOMST
            }
        val fragment: DialogFragment = DateTimePicker.newInstance(
            DateTimePicker.DEFAULT_TRAVEL_OPTIONS,
            Optional.of(option),
            Optional.of(DateUtil.dateToDateTime(holder.travelRequest.date)),
        )
        fragment.show((context as AppCompatActivity).supportFragmentManager, "dateTimePicker")
    }

    override fun setLoading(loading: Boolean) {
        holder.refreshLayout.setRefreshing(loading)
    }

    override fun setLocatie(selectedLocation: AutoCompleteLocation, requestCode: Int) {
        // When the auto-suggest result cannot be converted into a location, nothing changes and no
        // plan is made.
        val optionalLocation = ReisVraagLocatieFactory.toLocatie(selectedLocation)
        if (optionalLocation.isPresent) {
            val positie = when (requestCode) {
                LOCATION_REQUEST_CODE_VAN -> TravelRequest.LocatiePositie.van
                LOCATION_REQUEST_CODE_NAAR -> TravelRequest.LocatiePositie.naar
                LOCATION_REQUEST_CODE_VIA -> TravelRequest.LocatiePositie.via
                else -> TravelRequest.LocatiePositie.naar
            }
            holder.travelRequest.positie = positie
            holder.travelRequest.locatie = optionalLocation.get()
            // A location that is not a Station switches only vanReisMethode to ov9292, even when
            // the position is naar or via.
            if (optionalLocation.get() !is Station) {
                holder.travelRequest.vanReisMethode = ReisMethode.ov9292
            }
            // The updated request is saved to history before planning again.
            holder.historyRepository.insertReisVraag(holder.travelRequest)
            holder.callback.plan()
            onTravelRequestUpdated()
        }
    }

    override fun setReisAdvies(
        mivaTec: MivaTec?,
        customizationOptions: OverviewCustomizationOptions?,
        animateReisMogelijkheden: Boolean,
        selectedIndex: Int
    ) {
        // On a null or empty advice only the message is shown. holder.mivaTec and the
        // customization options keep their previous values.
        if (mivaTec == null || mivaTec.isEmpty) {
            holder.recyclerView.visibility = View.GONE
            holder.messageView.visibility = View.VISIBLE
        } else {
            holder.recyclerView.visibility = View.VISIBLE
            holder.messageView.visibility = View.GONE

            holder.mivaTec = mivaTec
            holder.customizationOptions = customizationOptions

            // post defers the adapter update to the message queue, so it runs after the visibility
            // change above has been applied.
            post {
                holder.recyclerView.setReisAdvies(
                    holder.travelRequest,
                    mivaTec,
                    customizationOptions,
                    this@ReisMogelijkhedenPhoneMediator,
                    animateReisMogelijkheden,
                    selectedIndex,
                    holder.durationFormatter,
                )

                // When animating, the list jumps to position 1 with an 80 px offset from the top.
                if (animateReisMogelijkheden) {
                    (holder.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 80)
                }
            }
        }
    }

    /**
     * Only refreshes the header and plan settings views. holder.travelRequest is not replaced
     * here.
     */
    override fun setReisVraag(travelRequest: TravelRequest) {
        holder.header.update(travelRequest, this)
        holder.planSettings.setRequest(travelRequest, this)
    }

    override fun toClicked() {
        val autoSuggestIntent = AutoSuggestActivity.getAutoSuggestIntent(context, context.getString(R.string.travel_planner_form_location_placeholder_to))
        (context as Activity).startActivityForResult(autoSuggestIntent, LOCATION_REQUEST_CODE_NAAR)
    }

    override fun viaClicked() {
        val autoSuggestIntent = AutoSuggestActivity.getAutoSuggestIntent(context, context.getString(R.string.travel_planner_form_location_placeholder_via))
        (context as Activity).startActivityForResult(autoSuggestIntent, LOCATION_REQUEST_CODE_VIA)
    }

    override fun viaRemoved() {
        // Clearing the via location is enough to drop it from the next plan, which is requested
        // right away.
        holder.travelRequest.viaLocatie = null
        holder.callback.plan()
        onTravelRequestUpdated()
    }

    fun onEvent(event: DateTimePicker.DateTimeSelectedEvent) {
        // When the event has no date, the current request date is kept by converting it to a
        // date-time and back.
        holder.travelRequest.date = DateUtil.dateTimeToDate(
            event.selectedDateTime.or(
                DateUtil.dateToDateTime(
                    holder.travelRequest.date,
                ),
            ),
        )
        // A missing option counts as departure. Example: AANKOMST gives setDeparture(false), and
        // an absent option gives true.
        holder.travelRequest.setDeparture(event.option.or(DateTimePicker.Option.VERTREK) == DateTimePicker.Option.VERTREK)
        holder.callback.plan()
        onTravelRequestUpdated()
    }
}
