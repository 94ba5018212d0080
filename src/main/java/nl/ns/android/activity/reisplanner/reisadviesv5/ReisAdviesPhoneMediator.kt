/*
 * Shows the trip options for one travel request as horizontally paged cards, with a route title
 * and a page indicator, and turns event-bus events from those cards into screen launches, dialogs
 * and trip saves. update() stores the request, the selected trip and a mutable copy of the trip
 * list. It then builds the price listener, sets the title, creates the adapter and scrolls to the
 * selected trip. It triggers a refresh only when shouldRefresh is set. Pull-to-refresh fetches the
 * trip on the current page again and replaces that entry in place. Paging events keep
 * selectedViewPagerPosition, trip and the indicator in step. onResume registers for sticky events
 * and onPause unregisters and clears subscriptions; many handlers use trips!!, trip!! or
 * prijsClickedListener!!, so update() must run before them.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.api.client.util.Strings

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmOverloads

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.MediatorReisadviesPhoneBinding
import nl.ns.android.activity.mytrips.opgeslagenreizen.ReisOpslaanWijzigenActivity
import nl.ns.android.activity.mytrips.opgeslagenreizen.events.WijzigenOpgeslagenReisEvent
import nl.ns.android.activity.personalassistance.createbooking.ConfirmBookingActivity
import nl.ns.android.activity.personalassistance.detail.PasBookingDetailActivity
import nl.ns.android.activity.personalassistance.detail.PasBookingSelectedEvent
import nl.ns.android.activity.publictransport.rit.RitInfoActivity
import nl.ns.android.activity.reisplanner.commonv5.ReisAdviesMeldingView
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.BuyTicketModal
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.TicketNotBuyableModal
import nl.ns.android.activity.reisplanner.event.NavigateToRitInfoEvent
import nl.ns.android.activity.reisplanner.reisadviesv5.actions.SaveMijnReisAction
import nl.ns.android.activity.reisplanner.reisadviesv5.listeners.PasBookEvent
import nl.ns.android.activity.reisplanner.reisadviesv5.listeners.PrijsClickedListener
import nl.ns.android.activity.reisplanner.reisadviesv5.listeners.SaveTripEvent
import nl.ns.android.activity.reisplanner.reismogelijkheden.TripSelectedEvent
import nl.ns.android.activity.ritinformatie.v5.NavigateToVehicleRouteActivityEvent
import nl.ns.android.activity.stations.planner.NavigateToStoringenEvent
import nl.ns.android.activity.stiptheid.PunctualiteitActivity
import nl.ns.android.activity.stiptheid.StiptheidSelectedEvent
import nl.ns.android.activity.storingen.actueel.StoringenDetailActivity
import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent
import nl.ns.android.activity.storingen.maintenance.ui.MaintenanceDetailActivity
import nl.ns.android.activity.vertrektijden.VertrektijdenRitActivity
import nl.ns.android.commonandroid.modals.ModalSupport
import nl.ns.android.configuration.Configuration
import nl.ns.android.service.OpgeslagenReizenService
import nl.ns.android.service.OpgeslagenReizenServiceImpl
import nl.ns.android.service.SeintjesEnWekkerScheduler
import nl.ns.android.service.backendapis.reisinfo.domain.Message
import nl.ns.android.service.backendapis.reisinfo.domain.MessageType
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination
import nl.ns.android.service.backendapis.reisinfo.domain.TripRequest
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring
import nl.ns.android.ui.reismogelijkheid.ReisMogelijkheidView
import nl.ns.android.util.DateTimeUtil
import nl.ns.commonandroid.customviews.dialog.AlertDialogHelper
import nl.ns.commonandroid.util.functional.FArrayList

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ReisAdviesPhoneMediator @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs),
    ReisAdviesMediator,
    ReisAdviesMeldingView.OnMeldingClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Handed to the adapter and to PrijsClickedListener so their work can be cancelled together;
     * onPause clears it.
     */
    val compositeSubscription: CompositeSubscription
    private val titleFormatter: ReisAdviesTrajectTitleFormatter
    private val binding: MediatorReisadviesPhoneBinding
    /**
     * Stays null until updateReisMogelijkheden runs, which is why the refresh callback calls it
     * with ?.
     */
    var adapter: ReisAdviesRecyclerViewPagerAdapter? = null
    /**
     * Index into trips of the card on screen, set by update() through indexOf and by
     * ReisAdviesPagerChangedEvent; refresh, ride-info navigation and the save handler read it.
     */
    var selectedViewPagerPosition: Int = 0
    var travelRequest: TravelRequest? = null
    /**
     * The list the adapter shows; refresh writes new Trip objects into it at
     * selectedViewPagerPosition.
     */
    var trips: MutableList<Trip>? = null
    var trip: Trip? = null
    var prijsClickedListener: PrijsClickedListener? = null
    /**
     * A var so another OpgeslagenReizenService can be assigned; it is read by the save handlers
     * and passed to SeintjesEnWekkerScheduler.
     */
    var opgeslagenReizenService: OpgeslagenReizenService = OpgeslagenReizenServiceImpl(context)

    init {
        titleFormatter = ReisAdviesTrajectTitleFormatter(context, false)
        // Inflating with this as parent attaches the layout's views directly into this
        // RelativeLayout.
        binding = MediatorReisadviesPhoneBinding.inflate(LayoutInflater.from(context), this)
        compositeSubscription = CompositeSubscription()

        // A horizontal layout manager combined with PagerSnapHelper makes the list stop on one
        // card at a time, like a pager.
        binding.reisAdviesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.reisAdviesRecyclerView.setHasFixedSize(true)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.reisAdviesRecyclerView)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Needs trips and trip from update(); it fetches the trip on the current page again and writes
     * the result back into trips.
     */
    private fun refreshReismogelijkheid() {
        val leg  = trips!![selectedViewPagerPosition].firstLeg
        val origin: TripOriginDestination  = leg.origin
        val firstPlannedDepartureDateTime: String = origin.plannedDateTime
        // The planned departure of the shown trip's first leg, passed through
        // DateTimeUtil.formatAndAppendOffset, is the timestamp sent with the request.
        val departureTimestamp: String = DateTimeUtil.formatAndAppendOffset(firstPlannedDepartureDateTime)
        // The reconstruction context comes from trip. After update() or a paging event, trip is
        // the same entry as trips[selectedViewPagerPosition].
        Configuration.getInstance().reisInfoApiService.getTrip(TripRequest.build(trip!!.ctxReconUrlEncoded, departureTimestamp).createRequest())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { trip: Trip? ->
                    Log.d(TAG, "reisMogelijkheid refreshed.")
                    // Stops the spinner that onRefresh switched on; each outcome must reset it, or
                    // it keeps spinning.
                    binding.swipeRefreshLayout.isRefreshing = false
                    // Replaces only the refreshed entry and tells the adapter about that single
                    // position, so the other cards are not rebound.
                    trips!![selectedViewPagerPosition] = trip!!
                    adapter?.notifyItemChanged(selectedViewPagerPosition)
                },
                { throwable: Throwable ->
                    Log.e(TAG, "Error retrieving reisadvies.", throwable)
                    // On failure the old entry stays in trips and a short toast reports the error.
                    binding.swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(binding.swipeRefreshLayout.context, R.string.reismogelijkheid_refresh_error, Toast.LENGTH_SHORT).show()
                }
            )
    }

    private fun updateCards(travelRequest: TravelRequest) {
        updateTrajectTitle(travelRequest)
    }

    private fun updatePageIndicator(reisMogelijkheden: List<Trip>, position: Int) {
        // One indicator item for each trip, in list order, so indicator positions match adapter
        // positions.
        binding.paginaIndicator.items = FArrayList(reisMogelijkheden)
            .map { r -> ReisMogelijkheidPaintableIndicator(r) }
        binding.paginaIndicator.index = position
    }

    private fun updateReisMogelijkheden(
        reisVraag: TravelRequest,
        reisMogelijkheden: List<Trip>,
        trip: Trip,
        prijsClickedListener: PrijsClickedListener,
        onRegisterJourneyClickListener: (trip: Trip) -> Unit,
        onRegisterJourneyReadMoreClickListener: () -> Unit
    ) {
        // indexOf compares with equals; if trip is not in the list this yields -1, which then
        // becomes the indicator index, the scroll target and selectedViewPagerPosition.
        val index = reisMogelijkheden.indexOf(trip)
        updatePageIndicator(reisMogelijkheden, index)
        adapter = ReisAdviesRecyclerViewPagerAdapter(
            reisMogelijkheden,
            reisVraag,
            prijsClickedListener,
            this,
            onRegisterJourneyClickListener,
            onRegisterJourneyReadMoreClickListener,
            compositeSubscription
        )
        binding.reisAdviesRecyclerView.adapter = adapter
        // Jumps straight to the selected trip's card instead of starting at the first option.
        binding.reisAdviesRecyclerView.layoutManager?.scrollToPosition(index)
        selectedViewPagerPosition = index
    }

    private fun updateTrajectTitle(travelRequest: TravelRequest) {
        // The formatter output is treated as HTML, so Html.fromHtml renders any markup in it.
        binding.trajectTitle.text = Html.fromHtml(titleFormatter.format(travelRequest))
    }

    override fun onBackPressed(): Boolean {
        // Both hide calls always run because xor evaluates both operands. The result equals the
        // xor of the two returned values, so it is true only when exactly one of them returned
        // true.
        return !prijsClickedListener!!.hideBuyTicketSheet() xor !(prijsClickedListener!!.hideTicketNotBuyableSheet())
    }

    override fun onClick(melding: Message) {
        // Messages without an externalId are ignored.
        if (!Strings.isNullOrEmpty(melding.externalId)) {
            if (melding.type == MessageType.DISRUPTION || melding.type == MessageType.MAINTENANCE) {
                // Reached for DISRUPTION and MAINTENANCE; the type picks the matching detail screen.
                val type = if (melding.type == MessageType.DISRUPTION) Type.STORING else Type.WERKZAAMHEID
                val verstoring = Verstoring(type)
                verstoring.id = melding.externalId
                // While this view is registered, this event comes back to its own
                // NavigateToStoringenEvent handler, which posts the target sticky and picks the
                // detail screen.
                EventBus.getDefault().post(NavigateToStoringenEvent(StoringSelectedEvent(verstoring)))
            } else {
                // Other message types open the disruption detail screen directly, without posting
                // any event.
                context.startActivity(Intent(context, StoringenDetailActivity::class.java))
            }
        }
    }

    /**
     * Keeps the indicator, the stored position and trip pointing at the card the user paged to.
     */
    fun onEvent(event: ReisAdviesPagerChangedEvent) {
        binding.paginaIndicator
            .index = event.getPosition()
        selectedViewPagerPosition = event.getPosition()
        trip = trips!![event.getPosition()]
    }

    override fun onPause() {
        // After unregistering, bus events no longer start activities while the host is paused.
        EventBus.getDefault().unregister(this)
        compositeSubscription.clear()
    }

    override fun onRefresh() {
        // Set here as well because the shouldRefresh path in update() calls onRefresh without a
        // swipe gesture.
        binding.swipeRefreshLayout.isRefreshing = true
        refreshReismogelijkheid()
    }

    override fun onResume() {
        // registerSticky also delivers the most recent sticky event of each handled type at once,
        // so events posted while paused are handled on resume.
        EventBus.getDefault().registerSticky(this)
    }

    override fun update(
        travelRequest: TravelRequest,
        trips: List<Trip>,
        trip: Trip,
        position: Int,
        onRegisterJourneyClickListener: (trip: Trip) -> Unit,
        onRegisterJourneyReadMoreClickListener: () -> Unit,
        shouldRefresh: Boolean
    ) {
        this.travelRequest = travelRequest
        this.trip = trip
        // A mutable copy, so refreshes can replace entries without touching the caller's list. The
        // adapter receives this copy.
        this.trips = trips.toMutableList()
        // The host context must implement ModalSupport, or this cast throws ClassCastException.
        prijsClickedListener = PrijsClickedListener(
            context as ModalSupport,
            trip,
            travelRequest,
            Configuration.getInstance().getTicketApiService(),
            compositeSubscription
        )
        updateCards(travelRequest)
        // Passes this.trips rather than the caller's list, so the adapter and the refresh callback
        // share one list and notifyItemChanged shows replaced entries.
        updateReisMogelijkheden(
            travelRequest,
            this.trips!!,
            trip,
            prijsClickedListener!!,
            onRegisterJourneyClickListener,
            onRegisterJourneyReadMoreClickListener
        )
        // Runs after the adapter exists, so the refreshed entry can be written into the list and
        // shown.
        if (shouldRefresh) {
            onRefresh()
        }
    }

    // region Events
    fun onEvent(event: PasBookingSelectedEvent) {
        if (event.booking != null) {
            context.startActivity(Intent(context, PasBookingDetailActivity::class.java))
        }
    }

    fun onEvent(event: BuyTicketModal.HideTicketSheetEvent?) {
        if (prijsClickedListener != null) {
            prijsClickedListener!!.hideBuyTicketSheet()
        }
    }

    fun onEvent(event: TicketNotBuyableModal.HideTicketNotBuyableModalEvent?) {
        if (prijsClickedListener != null) {
            prijsClickedListener!!.hideTicketNotBuyableSheet()
        }
    }

    fun onEvent(event: NavigateToRitInfoEvent) {
        // The target screen gets its data as sticky events: the event payload, then the selected
        // trip with the current page position and an empty list.
        EventBus.getDefault().postSticky(event.data)
        val tripSelectedEvent = TripSelectedEvent(trip, travelRequest, emptyList())
        tripSelectedEvent.setPosition(selectedViewPagerPosition)
        EventBus.getDefault().postSticky(tripSelectedEvent)
        context.startActivity(Intent(context, VertrektijdenRitActivity::class.java))
    }

    fun onEvent(event: NavigateToVehicleRouteActivityEvent) {
        val intent = Intent(context, RitInfoActivity::class.java)
        // The leg travels as an intent extra under this key.
        intent.putExtra("nl.ns.android.reisDeel", event.getState().leg)
        context.startActivity(intent)
    }

    fun onEvent(event: NavigateToStoringenEvent) {
        // The selected disruption is posted sticky for the detail screen. WERKZAAMHEID opens the
        // maintenance screen and every other type opens the disruption screen.
        EventBus.getDefault().postSticky(event.getTargetEvent())
        if (event.getTargetEvent().verstoring.type == Type.WERKZAAMHEID) {
            context.startActivity(Intent(context, MaintenanceDetailActivity::class.java))
        } else {
            context.startActivity(Intent(context, StoringenDetailActivity::class.java))
        }
    }

    fun onEvent(event: SaveTripEvent?) {
        // When the limit of saved trips is reached, a dialog is shown and no save screen opens;
        // the dialog needs the context to be an Activity.
        if (opgeslagenReizenService.isNotMaximumMijnReizenReached) {
            val intent = Intent(context, ReisOpslaanWijzigenActivity::class.java)
            // The save screen only receives whether the selected trip has transfers.
            intent.putExtra("nl.ns.android.activity.heeftOverstappen", trip!!.hasTransfers())
            context.startActivity(intent)
        } else {
            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.favorieten_maximum_bereikt, R.string.ok, context as Activity)
        }
    }

    fun onEvent(event: WijzigenOpgeslagenReisEvent) {
        val intent = Intent(context, ReisOpslaanWijzigenActivity::class.java)
        intent.putExtra("nl.ns.android.activity.mijnReis", event.getMijnReis())
        context.startActivity(intent)
    }

    fun onEvent(event: PasBookEvent?) {
        // Removing the sticky event keeps registerSticky from delivering it again on the next
        // resume and opening the booking screen twice.
        EventBus.getDefault().removeStickyEvent(event)
        val intent = Intent(context, ConfirmBookingActivity::class.java)
        intent.putExtra("intent:trip", trip)
        context.startActivity(intent)
    }

    fun onEvent(event: StiptheidSelectedEvent) {
        // Removed for the same reason, so the punctuality screen opens once per selection.
        EventBus.getDefault().removeStickyEvent(event)
        val intent = Intent(context, PunctualiteitActivity::class.java)
        intent.putExtra("intent:punctualiteit", event.getPunctualiteit())
        context.startActivity(intent)
    }

    fun onEvent(clickEvent: ReisOpslaanWijzigenActivity.ReisOpslaanClickEvent) {
        // Removed so that resuming does not save the trip a second time.
        EventBus.getDefault().removeStickyEvent(clickEvent)
        val saveMijnReisAction = SaveMijnReisAction()
        // An update changes an existing saved trip from the event alone. A new save also uses the
        // current travelRequest and trip.
        if (clickEvent.isUpdate()) {
            saveMijnReisAction.updateMijnReis(SeintjesEnWekkerScheduler(opgeslagenReizenService), clickEvent)
        } else {
            saveMijnReisAction.saveMijnReis(travelRequest, trip, SeintjesEnWekkerScheduler(opgeslagenReizenService), null, clickEvent)
        }
        // findViewByPosition returns null when the current card is not laid out; in that case the
        // button refresh is skipped.
        val view: ReisMogelijkheidView? = binding.reisAdviesRecyclerView.layoutManager!!.findViewByPosition(selectedViewPagerPosition) as ReisMogelijkheidView?
        view?.updateStateOfActionButtons(trip!!)
    }

    companion object {
        private val TAG: String = ReisAdviesPhoneMediator::class.java.simpleName
    }
    // endregion
}
