/*
 * Renders one trip option as a vertical layout: route legs, a time or journey summary, price,
 * messages, travel assistance booking controls, bicycle reservation cards and a journey
 * notifications widget. Callers pass a TripUiModel and a set of callbacks to update. Some
 * callbacks are stored in fields so that the inner ActionsListener and the message view read them
 * at tap time, and unbind clears them again. Coroutines launched through the view's own scope run
 * on the main dispatcher. updateStationPlaces depends on update having stored the travel request
 * first.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.time.ZonedDateTime
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import nl.ns.android.activity.journeynotifications.JourneyNotificationWidget
import nl.ns.android.activity.journeynotifications.JourneyNotificationWidgetInteraction
import nl.ns.android.activity.journeynotifications.WidgetState
import nl.ns.android.activity.reisplanner.commonv5.ReisAdviesMeldingView
import nl.ns.android.activity.reisplanner.commonv5.cards.StationSummaryCard
import nl.ns.android.activity.reisplanner.commonv5.pas.OnPasBookingClickListener
import nl.ns.android.activity.reisplanner.commonv5.views.MivaTecNotificationsView
import nl.ns.android.activity.reisplanner.delen.ReisVraagShareIntentPopulator
import nl.ns.android.activity.reisplanner.delen.Sharer
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.asNewModel
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenActivity
import nl.ns.android.activity.vertrektijden.v5.station.PlaceFilterType
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.android.util.AnimUtil
import nl.ns.android.util.Preferences
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.RegisterJourneyContainer
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.core.travelplanner.domain.model.travelAssistanceRestrictionNotes
import nl.ns.feature.planner.trip.actions.TripDetailsActionsView
import nl.ns.feature.planner.trip.models.TravelAssistanceInfoButtonType
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.places.data.model.details.Places
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.model.RegisterJourneyBicycleAvailability
import nl.ns.lib.registerjourney.domain.model.getBicycleAvailability
import nl.ns.lib.registerjourney.domain.usecase.AreJourneyNotificationsEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.CardBicycleReservationBinding
import nl.ns.spaghetti.databinding.ReisadviesViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view is its own station summary card listener (registered in init) and its own
 * CoroutineScope through coroutineContext.
 */
class ReisMogelijkheidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), StationSummaryCard.OnStationSummaryCardClickListener, KoinComponent, CoroutineScope {
    /**
     * Set to true at the end of both completing paths of update, including the early return for
     * bookable travel assistance trips; nothing here sets it back to false.
     */
    var isUpdated = false
        private set
    private val binding: ReisadviesViewBinding
    /**
     * Public parent job of this view's scope; only its children are cancelled on detach, so the
     * view can keep launching after it is attached again.
     */
    val job: Job = Job()
    /**
     * The next four callbacks are stored by update. ActionsListener and the message view look them
     * up when tapped, so a later update call changes what an existing listener triggers.
     */
    private var onMeldingClickListener: ((Message) -> Unit)? = null
    private var onToggleKeepTripListener: ((Trip) -> Unit)? = null
    /**
     * unbind nulls this field and the two above it; onCalendarShareClickListener is replaced only
     * by the next update call.
     */
    private var onTripNotificationsClickListener: ((Trip) -> Unit)? = null
    private var onCalendarShareClickListener: (() -> Unit)? = null
    /**
     * Koin resolves both use cases lazily on first access, not at construction.
     */
    private val travelAssistanceEnabled: TravelAssistanceEnabled by inject()
    private val areJourneyNotificationsEnabled: AreJourneyNotificationsEnabled by inject()
    /**
     * The last request passed to update; updateStationPlaces reads it to skip travel assistance
     * requests.
     */
    private var reisVraag: TravelRequest? = null
    /**
     * Main plus job, so coroutines from launch run on the UI thread and are children that
     * onDetachedFromWindow can cancel.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancelling the job stops coroutines launched through this scope, such as enabling travel
     * assistance. The job itself stays active, so launches after a re-attach still run.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancelChildren()
    }

    /**
     * Facility and retail taps pass a PlaceFilterType. The OV-fiets tap instead switches
     * navigateToStationInfo to the identifier filter.
     */
    override fun onFacilityClicked(station: Station) {
        navigateToStationInfo(PlaceFilterType.SERVICES, station, false)
    }

    override fun onOvFietsClicked(station: Station) {
        navigateToStationInfo(PlaceFilterType.SERVICES, station, true)
    }

    override fun onRetailClicked(station: Station) {
        navigateToStationInfo(PlaceFilterType.SHOPS, station, false)
    }

    /**
     * With ovFiets true the filter argument is ignored and Identifier.OV_FIETS is sent under a
     * separate extra key; otherwise the PlaceFilterType is sent. Both branches cast context to
     * Activity for the scene transition, so the view must live in an Activity context or the cast
     * throws.
     */
    private fun navigateToStationInfo(filter: PlaceFilterType?, station: Station?, ovFiets: Boolean) {
        if (ovFiets) {
            val intent = Intent(context, VertrekTijdenActivity::class.java)
            intent.putExtra("nl.ns.android.SELECTED_STATION", station)
            intent.putExtra("nl.ns.android.PLACE_IDENTIFIER_FILTER", Identifier.OV_FIETS)
            ContextCompat.startActivity(
                context,
                intent,
                ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(context as Activity).toBundle()
            )
        } else {
            val intent = Intent(context, VertrekTijdenActivity::class.java)
            intent.putExtra("nl.ns.android.PLACE_TYPE_FILTER", filter)
            intent.putExtra("nl.ns.android.SELECTED_STATION", station)
            ContextCompat.startActivity(
                context,
                intent,
                ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(context as Activity).toBundle()
            )
        }
    }

    /**
     * Shows or hides both bicycle cards from the journey's availability; a null container counts
     * as NoInformationAvailable, which hides both holders. For example, PlacesAvailable with the
     * feature flag off and bicycleReservationRequired true shows only the required card, with its
     * reserve button visible and the no-places text hidden. The returned binding is not used by
     * update.
     */
    private fun setBicycleReservationCard(registerJourney: RegisterJourneyContainer?): CardBicycleReservationBinding {
        val bicycleAvailability: RegisterJourneyBicycleAvailability =
            registerJourney?.getBicycleAvailability() ?: RegisterJourneyBicycleAvailability.NoInformationAvailable
        // Unknown availability still offers the reserve button; any other known state shows the
        // no-places text instead.
        val isBicycleReservationAvailable = bicycleAvailability is RegisterJourneyBicycleAvailability.UnknownPlacesAvailable
                || bicycleAvailability is RegisterJourneyBicycleAvailability.PlacesAvailable
        binding.bicycleReservationCardHolder.visibility = if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.SingleValue.BicycleReservationRequired) && bicycleAvailability != RegisterJourneyBicycleAvailability.NoInformationAvailable) VISIBLE else GONE
        binding.bicycleReservationRequiredCardHolder.visibility =
            if (registerJourney != null && registerJourney.bicycleReservationRequired && bicycleAvailability != RegisterJourneyBicycleAvailability.NoInformationAvailable) VISIBLE else GONE
        binding.bicycleReservationCard.binding.bicycleReservationButton.visibility =
            if (isBicycleReservationAvailable) VISIBLE else GONE
        binding.bicycleReservationCard.binding.bicycleReservationNoPlacesAvailableText.visibility =
            if (isBicycleReservationAvailable) GONE else VISIBLE
        binding.bicycleReservationRequiredCard.binding.bicycleReservationButton.visibility =
            if (isBicycleReservationAvailable) VISIBLE else GONE
        binding.bicycleReservationRequiredCard.binding.bicycleReservationNoPlacesAvailableText.visibility =
            if (isBicycleReservationAvailable) GONE else VISIBLE
        return binding.bicycleReservationRequiredCard.binding
    }

    private fun showEhijr(show: Boolean) {
        binding.reisAdviesEhijr.visibility = if (show) VISIBLE else GONE
    }

    /**
     * The local binding shadows the view's binding and points at the assistance button layout.
     * Types other than INFO and REPLAN_WITH_PAS_ENABLED only hide the button and leave its text
     * and click listener as they were.
     */
    private fun showTravelAssistanceInfoButton(type: TravelAssistanceInfoButtonType) {
        val binding = binding.reisAssistentieButton
        when (type) {
            TravelAssistanceInfoButtonType.INFO -> {
                binding.text.setText(R.string.toegankelijkheid_gaNaarNSReisassistentie)
                binding.pasInfoButton.setOnClickListener {
                    BrowserIntentUtil.openBrowser(
                        context,
                        context.getString(nl.ns.framework.localization.content.R.string.travel_planner_trip_detail_travel_assistance_url)
                    )
                }
                binding.pasInfoButton.visibility = VISIBLE
            }

            TravelAssistanceInfoButtonType.REPLAN_WITH_PAS_ENABLED -> {
                binding.text.setText(R.string.toegankelijkheid_planMetNSReisassistentie)
                // Enabling travel assistance runs in this view's scope. The preference write and
                // the planner restart with FLAG_ACTIVITY_CLEAR_TOP happen at once, without waiting
                // for it.
                binding.pasInfoButton.setOnClickListener {
                    launch {
                        travelAssistanceEnabled.setEnabled(true)
                    }
                    Preferences.setTripOptionToegankelijkeReizen(false)
                    val intent = Intent(context, TravelPlannerActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
                binding.pasInfoButton.visibility = VISIBLE
            }

            else -> binding.pasInfoButton.visibility = GONE
        }
    }

    private fun updateAlternatiefAdvies(trip: Trip) {
        // The footer is made visible only for the NEGENTWEE trip type.
        if (trip.type == TripType.NEGENTWEE) {
            binding.ov9292Footer.visibility = VISIBLE
        }
    }

    /**
     * The widget shows Saved when notifications are already enabled for this trip and Default
     * otherwise, and its button hands the trip to the caller. The card is first made visible, then
     * hidden again if the push id lookup returns null.
     */
    private fun updateJourneyNotificationsCard(trip: Trip, onJourneyNotificationWidgetButtonClickListener: (Trip) -> Unit) {
        binding.tripSetupNotificationsComposeView.visibility = VISIBLE
        binding.tripSetupNotificationsComposeView.setContent {
            NesTheme {
                JourneyNotificationWidget(
                    widgetState = if (areJourneyNotificationsEnabled(trip)) WidgetState.Saved else WidgetState.Default,
                    widgetInteraction = object : JourneyNotificationWidgetInteraction {
                        override fun onButtonClick() {
                            onJourneyNotificationWidgetButtonClickListener(trip)
                        }
                    },
                )
            }
        }
        // Resolved from Koin on each call through a local delegate.
        val getPushId: GetPushId by inject()
        // The notifications card is only shown when a push id is available
        CoroutineScope(Dispatchers.Main).launch {
            val pushIdAvailable = withContext(Dispatchers.Default) { getPushId.invoke() != null }
            binding.tripSetupNotificationsComposeView.isVisible = pushIdAvailable
        }
    }

    /**
     * Fills the parts shared by both the travel assistance and regular paths of update.
     * shouldPresentTime picks exactly one of the two summary views and also controls time display
     * in the leg list.
     */
    private fun updateReisMogelijkheid(
        tripUiModel: TripUiModel,
        shouldPresentTime: Boolean,
        onShowEhijrActivity: (Trip) -> Unit
    ) {
        val trip = tripUiModel.trip
        binding.triplegsWithStopView.setTrip(trip)
        binding.triplegsWithStopView.setShowTime(shouldPresentTime)
        binding.reisAdviesEhijr.setOnClickListener { onShowEhijrActivity(trip) }
        showEhijr(tripUiModel.showEhijr)
        showTravelAssistanceInfoButton(tripUiModel.buttonType)
        val restrictions = getTravelAssistanceRestrictions(trip.travelAssistanceRestrictionNotes)
        // The message listener is adapted from the field, so update must store
        // onMeldingClickListener before this runs; it does so before calling this method.
        addReisAdviesMeldingen(
            trip.primaryMessage,
            restrictions,
            onMeldingClickListener?.let { listener -> ReisAdviesMeldingView.OnMeldingClickListener { message -> listener(message) } }
        )
        // Called before update's travel assistance branch, which can still force the button off
        // afterwards.
        updateMivaTecBookingButton(trip.travelAssistanceRestrictionNotes)
        updateAlternatiefAdvies(trip)
        if (shouldPresentTime) {
            binding.publicTransportSummary.visibility = VISIBLE
            binding.journeySummary.visibility = GONE
            binding.publicTransportSummary.setTrip(trip)
        } else {
            binding.publicTransportSummary.visibility = GONE
            binding.journeySummary.visibility = VISIBLE
            binding.journeySummary.setTrip(trip)
        }
        binding.priceView.update(trip)
        binding.priceView.visibility = VISIBLE
    }

    /**
     * When primaryMessage is null the composable content is empty, so the restriction texts are
     * not shown on their own.
     */
    private fun addReisAdviesMeldingen(primaryMessage: PrimaryMessage?, restrictions: List<String>, onMeldingClickListener: ReisAdviesMeldingView.OnMeldingClickListener?) {
        binding.notifications.setContent {
            primaryMessage?.let { message ->
                NesTheme {
                    MivaTecNotificationsView(
                        primaryMessage = message,
                        travelAssistanceInfoMessages = restrictions,
                        onPrimaryMessageButtonClick = { onMeldingClickListener?.onClick(it) }
                    )
                }
            }
        }
    }

    /**
     * Strips the restriction prefix from each note key, maps known codes to string resources and
     * drops null keys and unknown codes. Duplicates are removed after localisation. For example,
     * keys [prefix+station_blocked, null, "other", prefix+station_blocked] give a single
     * station-blocked text.
     */
    private fun getTravelAssistanceRestrictions(travelAssistanceRestrictionNotes: List<Note>): List<String> {
        fun getRestrictionText(restrictionCode: String?): Int? = when (restrictionCode?.replace("travelAssistance_restriction_", "")) {
            "minimal_time_assistance_exceeded" -> R.string.pas_melding_minimale_tijd
            "minimal_time_train_exceeded" -> R.string.pas_melding_minimale_tijd_trein
            "guaranteed_time_train_exceed" -> R.string.pas_melding_gegarandeerde_bookingsdatum_trein_verstreken
            "station_blocked" -> R.string.pas_melding_station_geblokkeerd
            "corner_bridge" -> R.string.pas_melding_hoekbrug
            "outside_opening_hours" -> R.string.pas_melding_geen_assistentie_tijdstip
            "station_capacity_reached" -> R.string.pas_melding_station_capaciteit
            "train_capacity_reached" -> R.string.pas_melding_trein_capaciteit
            "platform_blocked" -> R.string.pas_melding_platform_geblockeerd
            "too_far_in_the_future" -> R.string.pas_melding_datum_toekomst
            "overlap_existing_booking" -> R.string.pas_melding_overlap_bestaande_boeking
            "booking_disabled" -> R.string.pas_melding_boeken_uitgeschakeld
            "guaranteed_time_assistance_exceed" -> R.string.pas_melding_gegarandeerde_bookingsdatum_verstreken
            "station_without_assistance" -> R.string.pas_melding_station_geen_assistentie
            else -> null
        }
        return travelAssistanceRestrictionNotes
            .mapNotNull { it.key }
            .mapNotNull { getRestrictionText(it) }
            .map { context.getString(it) }
            .distinct()
            .toList()
    }

    /**
     * Booking stays enabled only if there are no restriction notes or every note is the
     * corner_bridge restriction. For example, [corner_bridge, station_blocked] disables it, while
     * [corner_bridge, corner_bridge] keeps it enabled.
     */
    private fun updateMivaTecBookingButton(travelAssistanceRestrictionNotes: List<Note>) {
        binding.bookPass.isEnabled =
            travelAssistanceRestrictionNotes.isEmpty() || travelAssistanceRestrictionNotes.all { it.key == "travelAssistance_restriction_corner_bridge" }
    }

    /**
     * Detaches the stored callbacks and the click listeners set by update, so stale taps reach no
     * caller; the actions and station card listeners are not touched. A following update call
     * binds everything again.
     */
    fun unbind() {
        onMeldingClickListener = null
        onToggleKeepTripListener = null
        onTripNotificationsClickListener = null
        binding.reisAdviesEhijr.setOnClickListener(null)
        binding.reisAssistentieButton.root.setOnClickListener(null)
        binding.bookPass.setOnClickListener(null)
        binding.bicycleReservationCard.setOnButtonClickListener(null)
        binding.bicycleReservationCard.setOnReadMoreClickListener(null)
        binding.bicycleReservationRequiredCard.setOnButtonClickListener(null)
        binding.bicycleReservationRequiredCard.setOnReadMoreClickListener(null)
        binding.priceView.setOnNsiBuyTicketClickListener(null)
    }

    /**
     * Does nothing for a travel assistance request, which leaves alone the station card that
     * update hid. Otherwise the card is expanded, but it is filled only when the arrival's UIC
     * code resolves to a known station.
     */
    fun updateStationPlaces(places: Places, aankomst: Stop, actueleAankomstTijd: ZonedDateTime) {
        if (reisVraag != null && reisVraag!!.isTravelAssistance) return
        AnimUtil.expand(binding.stationSummaryCard)
        val station: Optional<Station> = StationsUtil.getStationByUicCode(aankomst.uicCode)
        if (station.isPresent) {
            binding.stationSummaryCard.update(station.get(), places, actueleAankomstTijd)
        }
    }

    /**
     * Main entry point. It stores the callbacks, fills the shared parts, wires the action and
     * bicycle listeners, then branches on whether the request is for travel assistance. Both
     * branches end by showing the notifications card and setting isUpdated.
     */
    fun update(
        tripUiModel: TripUiModel,
        travelRequest: TravelRequest?,
        shouldPresentTime: Boolean,
        onMeldingClickListener: (Message) -> Unit,
        onReserveBicycleClickListener: (Trip) -> Unit,
        onReserveBicycleReadMoreClickListener: () -> Unit,
        onReserveBicycleRequiredClickListener: (Trip) -> Unit,
        onReserveBicycleRequiredReadMoreClickListener: () -> Unit,
        onJourneyNotificationWidgetButtonClickListener: (Trip) -> Unit,
        onNsInternationalButtonClickListener: (Trip) -> Unit,
        onCalendarShareClickListener: () -> Unit,
        onShowEhijrActivity: (Trip) -> Unit,
        onToggleKeepTripListener: (Trip) -> Unit,
        onTripNotificationsClickListener: (Trip) -> Unit
    ) {
        val trip = tripUiModel.trip
        this.onMeldingClickListener = onMeldingClickListener
        this.onToggleKeepTripListener = onToggleKeepTripListener
        this.onTripNotificationsClickListener = onTripNotificationsClickListener
        this.onCalendarShareClickListener = onCalendarShareClickListener
        updateReisMogelijkheid(tripUiModel, shouldPresentTime, onShowEhijrActivity)
        binding.actions.setTripUiModel(tripUiModel)
        // The travel request is converted with asNewModel because sharing expects the other
        // TravelRequest model; a null request stays null.
        binding.actions.setListener(ActionsListener(context, trip, travelRequest?.asNewModel()))
        // The lambdas capture tripUiModel, so a reserve tap always refers to the trip of the
        // update call that set it.
        binding.bicycleReservationCard.setOnButtonClickListener { onReserveBicycleClickListener(tripUiModel.trip) }
        binding.bicycleReservationCard.setOnReadMoreClickListener { onReserveBicycleReadMoreClickListener() }
        binding.bicycleReservationRequiredCard.setOnButtonClickListener { onReserveBicycleRequiredClickListener(tripUiModel.trip) }
        binding.bicycleReservationRequiredCard.setOnReadMoreClickListener { onReserveBicycleRequiredReadMoreClickListener() }
        // Stored before the branch so updateStationPlaces sees the request from this update.
        this.reisVraag = travelRequest
        // Travel assistance trips hide the station card, actions and price, and show the booking
        // button instead.
        if (travelRequest?.isTravelAssistance == true) {
            binding.stationSummaryCard.visibility = GONE
            binding.actions.visibility = GONE
            binding.priceView.visibility = GONE
            binding.bookPass.setOnClickListener(OnPasBookingClickListener())
            binding.bookPass.visibility = VISIBLE
            val legs = trip.legs
            // True when no leg has booking info at either end. An empty leg list makes both this
            // and alreadyBooked true, since all on an empty list is true.
            val noLegsBookable = legs.all {
                it.origin.travelAssistanceBookingInfo == null && it.destination.travelAssistanceBookingInfo == null
            }
            // True only when every leg has booking info at both ends and neither end can change
            // assistance or uses the default value.
            val alreadyBooked = legs.all {
                val origin = it.origin.travelAssistanceBookingInfo
                val destination = it.destination.travelAssistanceBookingInfo
                origin != null &&
                        !origin.canChangeAssistance &&
                        !origin.defaultAssistanceValue &&
                        destination != null &&
                        !destination.canChangeAssistance &&
                        !destination.defaultAssistanceValue
            }
            // Both cases hide and disable booking, but the cannot-book message appears only when
            // not every leg is unbookable. With empty legs the message stays hidden.
            if (noLegsBookable || alreadyBooked) {
                binding.bookPass.isEnabled = false
                binding.messageCannotBook.visibility = if (noLegsBookable) GONE else VISIBLE
                binding.bookPass.visibility = GONE
            } else {
                binding.messageCannotBook.visibility = GONE
                binding.bookPass.visibility = VISIBLE
                // The bookable path repeats the tail steps and returns, so the bicycle cards and
                // the NS International listener are never set up for travel assistance trips.
                updateJourneyNotificationsCard(trip, onJourneyNotificationWidgetButtonClickListener)
                isUpdated = true
                return
            }
        } else {
            // Regular trips wire the international ticket button on the price view and evaluate
            // the bicycle cards.
            binding.priceView.setOnNsiBuyTicketClickListener(onNsInternationalButtonClickListener)
            setBicycleReservationCard(trip.registerJourney)
        }
        updateJourneyNotificationsCard(trip, onJourneyNotificationWidgetButtonClickListener)
        isUpdated = true
    }

    /**
     * Being an inner class, it reads the view's callback fields on each tap, so after unbind the
     * keep, notification and agenda taps do nothing.
     */
    @SuppressLint("CheckResult")
    private inner class ActionsListener(private val context: Context, private val trip: Trip, private val travelRequest: nl.ns.lib.mivatec.domain.model.TravelRequest?) : TripDetailsActionsView.OnActionClickListener {
        private val sharer: Sharer
        /**
         * Uses the trip given by the actions view, while sharing uses the trip captured when this
         * listener was created.
         */
        override fun onKeepClicked(trip: Trip) {
            onToggleKeepTripListener?.invoke(trip)
        }

        override fun onNotificationsClicked(trip: Trip) {
            onTripNotificationsClickListener?.invoke(trip)
        }

        override fun onAgendaClicked() {
            onCalendarShareClickListener?.invoke()
        }

        /**
         * The share intent is built from the converted request and trip; an empty Optional is
         * passed as the third argument.
         */
        override fun onShareClicked() {
            sharer.share(context, ReisVraagShareIntentPopulator(context, travelRequest, trip), Optional.empty())
        }

        override fun onMoreClicked(isChecked: Boolean) {
            toggleMoreDetailedInformation(isChecked)
        }

        init {
            sharer = Sharer()
        }
    }

    /**
     * Public so the host can set the detail state directly, and ActionsListener uses it for the
     * more toggle.
     */
    fun toggleMoreDetailedInformation(showMoreDetailedInformation: Boolean) {
        binding.triplegsWithStopView.setShowMore(showMoreDetailedInformation)
    }

    /**
     * Inflates with this view as parent, then forces vertical orientation and full-width,
     * wrap-height layout params. It runs after the field initializers above, so binding is
     * assigned before any method that uses it can be called.
     */
    init {
        binding = ReisadviesViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.stationSummaryCard.setOnStationSummaryCardClickListener(this)
    }
}
