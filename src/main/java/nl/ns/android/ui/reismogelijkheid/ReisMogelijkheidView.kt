/*
 * Shows one planned trip option as a vertical card with its route summary, notices, assistance
 * notices, price, actions, weather and arrival-station facilities. update() is the entry point. It
 * first registers this view with the injected presenter, then fills the child views through
 * updateReisMogelijkheid, and finally rearranges the card when the request is for travel
 * assistance. The request it stores makes the later updateStationFormulas and updateWeather calls
 * return early for assistance trips. Clicks on the station summary card come back through the
 * listener overrides and open VertrekTijdenActivity with a filter.
 */
package nl.ns.android.ui.reismogelijkheid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import hirondelle.date4j.DateTime
import kotlin.jvm.JvmOverloads
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ReisadviesViewBinding
import nl.ns.android.activity.reisplanner.commonv5.ReisAdviesMeldingView
import nl.ns.android.activity.reisplanner.commonv5.ReisAdviesPasMeldingView
import nl.ns.android.activity.reisplanner.commonv5.cards.StationSummaryCard
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.PrijsReisView
import nl.ns.android.activity.reisplanner.commonv5.pas.OnPasBookingClickListener
import nl.ns.android.activity.reisplanner.delen.Sharer
import nl.ns.android.activity.reisplanner.reisadviesv5.listeners.ReisMogelijkheidActionsListener
import nl.ns.android.activity.stations.domein.Formules
import nl.ns.android.activity.stations.domein.Identifier
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenActivity
import nl.ns.android.activity.vertrektijden.v5.station.FormuleFilterType
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper
import nl.ns.android.domein.meldingen.MeldingStatusFactory
import nl.ns.android.service.OpgeslagenReizenServiceImpl
import nl.ns.android.service.backendapis.reisinfo.domain.Stop
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.service.backendapis.reisinfo.domain.TripType
import nl.ns.android.service.common.domain.WeatherResponse
import nl.ns.android.util.AnimUtil
import nl.ns.android.util.Preferences
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.android.util.visible
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.commonandroid.util.Optional
import org.koin.java.KoinJavaComponent

class ReisMogelijkheidView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), StationSummaryCard.OnStationSummaryCardClickListener, MivaTecView {

    /**
     * Inflated with this view as parent, so the layout's children hang directly under this
     * LinearLayout.
     */
    private val binding: ReisadviesViewBinding
    /**
     * Kept so that calling updateReisMogelijkheid on its own reuses the listener from the last
     * update; it stays null until update has run.
     */
    private var onMeldingClickListener: ReisAdviesMeldingView.OnMeldingClickListener? = null
    /**
     * Set by update and read by updateStationFormulas and updateWeather; while it is still null
     * those methods do not skip their work.
     */
    private var reisVraag: TravelRequest? = null
    /**
     * Resolved lazily from Koin on first access, so setupEhijr is where the presenter is first
     * created.
     */
    val presenter : ReisMogelijkheidPresenter by KoinJavaComponent.inject(ReisMogelijkheidPresenter::class.java)
    /**
     * Becomes true once update has finished and is never set back to false in this class.
     */
    var isUpdated = false
        private set

    init {
        binding = ReisadviesViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Facility, OV-fiets and retail taps on the card arrive at the three listener overrides
        // below.
        binding.stationSummaryCard.setOnStationSummaryCardClickListener(this)
    }

    /**
     * Gathers travel-assistance restriction notes from all legs, keeping the first note per key.
     * For example, legs with notes [restriction_x, restriction_corner_bridge] and [restriction_x]
     * give two messages and a disabled button, while corner_bridge alone shows one message and
     * leaves the button enabled.
     */
    private fun addPasReisAdviesMeldingen(trip: Trip) {
        // Hidden and cleared first so repeated calls do not stack views and the list stays hidden
        // when nothing matches.
        binding.pasMeldingenLijst.visibility = View.GONE
        binding.pasMeldingenLijst.removeAllViews()
        val messages = ArrayList<Note>()

        var isEnabled = true
        for (leg in trip.legs) {
            for (note in leg.notes) {
                val messageOrNull = messages.find { msg ->
                    msg.key == note.key
                }
                if (messageOrNull == null && note.key.startsWith("travelAssistance_restriction_")) {
                    messages.add(note)
                    if (note.key != "travelAssistance_restriction_corner_bridge") {
                        isEnabled = false
                    }
                }
            }
        }
        // The button state is set before the empty-list return, so every call resets it, including
        // trips without restrictions.
        binding.pasBoeken.isEnabled = isEnabled
        if (isEnabled) {
            binding.pasBoeken.background = ContextCompat.getDrawable(context, R.drawable.selector_button_primary_plan)
        } else {
            binding.pasBoeken.background = ContextCompat.getDrawable(context, R.color.disabled)
        }

        if (messages.isEmpty()) {
            return
        }

        for (message in messages) {
            val reisAdviesPasMeldingView = ReisAdviesPasMeldingView(context)
            reisAdviesPasMeldingView.update(message)
            binding.pasMeldingenLijst.addView(reisAdviesPasMeldingView)
        }
        binding.pasMeldingenLijst.visibility = View.VISIBLE
    }

    /**
     * Shows at most one general trip notice. When the factory returns none, the list is only
     * hidden, and views from an earlier trip stay inside it.
     */
    private fun addReisAdviesMelding(trip: Trip, onMeldingClickListener: ReisAdviesMeldingView.OnMeldingClickListener?) {
        binding.meldingenLijst.visibility = View.GONE
        val melding = MeldingStatusFactory.getReisMogelijkheidAdviesMelding(context, trip)
        if (melding.isPresent) {
            binding.meldingenLijst.visibility = View.VISIBLE
            binding.meldingenLijst.removeAllViews()
            val adviesMeldingView = ReisAdviesMeldingView(context)
            adviesMeldingView.setOnMeldingClickListener(onMeldingClickListener)
            adviesMeldingView.update(melding.get(), trip)
            binding.meldingenLijst.addView(adviesMeldingView)
        }
    }

    /**
     * Both branches open the departures screen for the station. The OV-fiets branch passes an
     * identifier filter instead of the formula type. Casting context to Activity requires the view
     * to be hosted in an Activity context, otherwise a ClassCastException is thrown.
     */
    private fun navigateToStationInfo(filter: FormuleFilterType, station: Station, showOvFiets: Boolean) {
        if(showOvFiets) {
            val intent = Intent(context, VertrekTijdenActivity::class.java)
            intent.putExtra("nl.ns.android.SELECTED_STATION", station)
            intent.putExtra("nl.ns.android.FORMULE_IDENTIFIER_FILTER", Identifier.OV_FIETS)
            @Suppress("DEPRECATION")
            val options = ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(context as Activity).toBundle()
            ContextCompat.startActivity(context, intent, options)
        } else {
            val intent = Intent(context, VertrekTijdenActivity::class.java)
            intent.putExtra("nl.ns.android.FORMULE_TYPE_FILTER", filter)
            intent.putExtra("nl.ns.android.SELECTED_STATION", station)
            @Suppress("DEPRECATION")
            val options = ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(context as Activity).toBundle()
            ContextCompat.startActivity(context, intent, options)
        }
    }

    /**
     * The click listener captures this trip. The view is assigned before onTrip so that presenter
     * callbacks such as showEhijr can reach it.
     */
    private fun setupEhijr(trip: Trip) {
        binding.reisAdviesEhijr.setOnClickListener {
            presenter.onEhijrClicked(trip)
        }
        presenter.view = this
        presenter.onTrip(trip)
    }

    /**
     * Only ever makes the footer visible. For other trip types it leaves whatever visibility the
     * footer already had.
     */
    private fun updateAlternatiefAdvies(trip: Trip) {
        if (trip.type == TripType.NEGENTWEE) {
            binding.ov9292Footer.visibility = VISIBLE
        }
    }

    override fun onFacilityClicked(station: Station) {
        navigateToStationInfo(FormuleFilterType.SERVICES, station, false)
    }

    /**
     * The SERVICES filter is ignored here, because the OV-fiets branch of navigateToStationInfo
     * does not use it.
     */
    override fun onOvFietsClicked(station: Station) {
        navigateToStationInfo(FormuleFilterType.SERVICES, station, true)
    }

    override fun onRetailClicked(station: Station) {
        navigateToStationInfo(FormuleFilterType.SHOPS, station, false)
    }

    override fun showEhijr(visible: Boolean) {
        binding.reisAdviesEhijr.visibility = if (visible) VISIBLE else GONE
    }

    override fun showNSLab(visible: Boolean) {
        binding.actions.updateNSLabButton(visible)
    }

    /**
     * Every call makes the card visible. Its buttons were wired in update.
     */
    override fun showRegisterJourneyCard(registerJourneyState: RegisterJourneyState) {
        binding.tripRegisterJourneyCardView.visible(true)
        binding.tripRegisterJourneyCardView.setRegisterJourneyState(registerJourneyState)
    }

    fun togglePunctualiteit(reisadviesOpengeklapt: Boolean) {
        binding.reisDelenLayout.togglePunctualiteitVisibility(reisadviesOpengeklapt)
    }

    /**
     * The melding listener is stored before updateReisMogelijkheid runs, so the notice view built
     * there receives it. updateReisMogelijkheid also runs before the assistance branch, whose
     * visibility changes then override it.
     */
    fun update(reisMogelijkheid: Trip,
               reisVraag: TravelRequest,
               prijsClickedListener: PrijsReisView.OnPrijsClickedListener,
               onMeldingClickListener: ReisAdviesMeldingView.OnMeldingClickListener,
               onRegisterJourneyClickListener: (Trip) -> Unit,
               onRegisterJourneyReadMoreClickListener: () -> Unit) {
        this.onMeldingClickListener = onMeldingClickListener
        setupEhijr(reisMogelijkheid)
        updateReisMogelijkheid(reisMogelijkheid, reisVraag)
        presenter.update(reisMogelijkheid, reisVraag)
        binding.actions.updateStateOpslaanButton(OpgeslagenReizenServiceImpl(context), reisMogelijkheid)
        binding.tripRegisterJourneyCardView.setOnButtonClickListener { onRegisterJourneyClickListener.invoke(reisMogelijkheid) }
        binding.tripRegisterJourneyCardView.setOnReadMoreListener { onRegisterJourneyReadMoreClickListener.invoke() }

        // Stored before branching so that later asynchronous weather and station updates can check
        // isTravelAssistance.
        this.reisVraag = reisVraag
        // Assistance requests replace the weather, station card, actions and price with the
        // assistance booking button.
        if(reisVraag.isTravelAssistance) {
            binding.reisAdviesWeather.visibility = View.GONE
            binding.stationSummaryCard.visibility = View.GONE
            binding.actions.visibility = View.GONE
            binding.prijsView.visibility = View.GONE
            binding.pasBoeken.setOnClickListener(OnPasBookingClickListener())
            binding.pasBoeken.visibility = View.VISIBLE
            // True when no origin or destination of any leg has booking info; it is also true when
            // the trip has no legs.
            val hasNoAssistanceSet = reisMogelijkheid.legs.all { leg ->
                leg.origin.travelAssistanceBookingInfo == null &&
                        leg.destination.travelAssistanceBookingInfo == null
            }
            // Requires both endpoints of every leg to have booking info that cannot change and
            // whose default is false. For example, a leg whose destination has canChangeAssistance
            // true makes this false.
            val hasCannotEditSet = reisMogelijkheid.legs.all { leg ->
                (leg.origin.travelAssistanceBookingInfo != null &&
                        !leg.origin.travelAssistanceBookingInfo.canChangeAssistance &&
                        !leg.origin.travelAssistanceBookingInfo.defaultAssistanceValue) &&
                        (leg.destination.travelAssistanceBookingInfo != null &&
                                !leg.destination.travelAssistanceBookingInfo.canChangeAssistance &&
                                !leg.destination.travelAssistanceBookingInfo.defaultAssistanceValue)
            }
            // Either case hides the booking button, whatever state addPasReisAdviesMeldingen gave
            // it. The cannot-book message appears only when assistance is fixed off, not when no
            // assistance info exists.
            if (hasCannotEditSet || hasNoAssistanceSet) {
                binding.pasBoeken.isEnabled = false
                binding.messageCannotBook.visibility = if (hasNoAssistanceSet) GONE else VISIBLE
                binding.pasBoeken.visibility = View.GONE
            } else {
                binding.messageCannotBook.visibility = View.GONE
                binding.pasBoeken.visibility = View.VISIBLE
            }
        } else {
            // Without assistance, the price view set visible by updateReisMogelijkheid stays shown
            // and gets its click handler.
            binding.prijsView.setOnPriceClickedListener(prijsClickedListener)
        }
        isUpdated = true
    }

    /**
     * Refreshes the content for a trip and can be called without update. It always shows the price
     * view, so calling it after update on an assistance trip brings the price back.
     */
    fun updateReisMogelijkheid(trip: Trip, travelRequest: TravelRequest) {
        binding.reisDelenLayout.update(trip, travelRequest, Preferences.isReisadviesOpengeklapt())
        addReisAdviesMelding(trip, onMeldingClickListener)
        addPasReisAdviesMeldingen(trip)
        updateAlternatiefAdvies(trip)
        binding.summary.update(trip)
        binding.reisAssistentieButton.update(trip)
        // A new actions listener is built on every call, capturing this trip and request.
        binding.actions.setOnActionClickListener(ReisMogelijkheidActionsListener(context, OpgeslagenReizenServiceImpl(context), trip, travelRequest, Sharer(), this))
        binding.prijsView.update(trip, travelRequest)
        binding.prijsView.visibility = View.VISIBLE
        // For example, an NS trip planned without assistance shows CO2 info, while a NEGENTWEE
        // trip or any assistance request hides it.
        binding.co2Info.visibility = if (trip.type == TripType.NS && !travelRequest.isTravelAssistance) View.VISIBLE else View.GONE
    }

    fun updateStateOfActionButtons(trip: Trip) {
        binding.actions.updateStateOpslaanButton(OpgeslagenReizenServiceImpl(context), trip)
    }

    /**
     * Looks up the arrival station by UIC code. The card is expanded even when no station is
     * found, and then it keeps its earlier content.
     */
    fun updateStationFormulas(formules: Formules, aankomst: Stop, actueleAankomstTijd: DateTime) {
        if(reisVraag?.isTravelAssistance == true) {
            return
        }
        AnimUtil.expand(binding.stationSummaryCard)
        val stationByUicCode: Optional<Station> = StationsUtil.getStationByUicCode(aankomst.uicCode)
        if (stationByUicCode.isPresent) {
            binding.stationSummaryCard.update(stationByUicCode.get(), formules, actueleAankomstTijd)
        }
    }

    /**
     * Skipped for assistance requests, where update hid the weather view. Otherwise the view is
     * expanded and filled from the response payload.
     */
    fun updateWeather(weather: WeatherResponse) {
        if(reisVraag?.isTravelAssistance == true) {
            return
        }
        AnimUtil.expand(binding.reisAdviesWeather)
        binding.reisAdviesWeather.update(weather.payload)
    }
}
