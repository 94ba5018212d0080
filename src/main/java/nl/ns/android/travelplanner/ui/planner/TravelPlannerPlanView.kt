/*
 * Builds the travel planner's yellow form and connects its controls to a host through
 * PlanCallback. Shared state is not held here: it is read on each access from the hosting context,
 * which must implement TravelPlannerActivityCallback. update copies the travel-assistance (PAS)
 * settings into the switch and panels, then hands the request to planOptions. Tapping plan
 * validates the request, sends analytics, may save a history entry and posts PlanTripEvent on the
 * default EventBus. Location taps first record which position is being edited in state, then ask
 * the callback to open a picker.
 */
package nl.ns.android.travelplanner.ui.planner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import de.greenrobot.event.EventBus

import hirondelle.date4j.DateTime

import java.util.Date
import java.util.TimeZone

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.TravelPlannerPlanViewBinding
import nl.ns.android.activity.locatie.LocatieInput
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter
import nl.ns.android.commonandroid.extentions.createBottomRoundedRect
import nl.ns.android.commonandroid.extentions.createTopRoundedRect
import nl.ns.android.database.ReisHistorieRepository
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.travelplanner.ui.pas.PasSelectedAnimationListener
import nl.ns.android.util.AnimUtil
import nl.ns.android.util.Preferences
import nl.ns.android.util.visible
import nl.ns.commonandroid.customviews.dialog.AlertDialogHelper
import nl.ns.commonandroid.reisplanner.Locatie
import nl.ns.commonandroid.reisplanner.ReisMethode
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TravelPlannerPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TravelPlannerPlanOptionsView.OptionsCallback, KoinComponent {

    /**
     * Callbacks receive titles taken from the form's placeholder string resources.
     */
    interface PlanCallback {
        fun onLocationClicked(titleString: String)
        fun onViaLocationClicked(titleString: String)
        fun onTravelOptionsChanged()
        fun onRegisterJourney()
    }

    /**
     * Inflated with this view as parent, so the form's children live inside this LinearLayout.
     */
    private val binding: TravelPlannerPlanViewBinding = TravelPlannerPlanViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Koin resolves the tracker lazily, on the first tracking call rather than at construction.
     */
    private val analyticsTrackerLazy = inject<AnalyticsTracker>()
    private val analyticsTracker get() = analyticsTrackerLazy.value
    private val locatieFormatter = LocatieFormatter(context)
    private val reisHistorieRepository = ReisHistorieRepository(context)

    /**
     * Stays null until setPlanCallback; every use goes through ?., so events before registration
     * are dropped.
     */
    private var planCallback: PlanCallback? = null
    /**
     * The cast throws ClassCastException if the hosting context does not implement
     * TravelPlannerActivityCallback.
     */
    internal val state: TravelPlannerActivity.ReisPlannerState?
        get() = (context as TravelPlannerActivityCallback).state

    init {
        setBackgroundResource(R.color.ns_geel)
        orientation = LinearLayout.VERTICAL

        binding.planOptions.setOptionsCallBack(this)
        initViews()
    }

    fun updateTVSVisibility(shouldShow: Boolean) {
        binding.registerTVSButton.visible(shouldShow)
    }

    // Clears every chosen location that offers no travel assistance.
    private fun clearUnsupportedLocations() {
        // Does nothing when state or its request is null. The via location goes through
        // viaLocationRemoved so the callback is also told.
        state?.travelRequest?.let { travelRequest ->
            if (!travelRequest.fromLocation.hasTravelAssistance()) {
                travelRequest.setFromLocatie(null)
                binding.planOptions.binding.vanNaarView.binding.fromLocationLayout.setLocationText("")
            }
            if (travelRequest.viaLocation != null && !travelRequest.viaLocation.hasTravelAssistance()) {
                viaLocationRemoved()
            }
            if (!travelRequest.toLocation.hasTravelAssistance()) {
                travelRequest.setToLocatie(null)
                binding.planOptions.binding.vanNaarView.binding.toLocationLayout.setLocationText("")
            }
        }
    }

    /**
     * Only a Station with heeftReisassistentie set counts. Null or non-Station locations give
     * false, so they are cleared too.
     */
    private fun Locatie?.hasTravelAssistance(): Boolean {
        return (this as? Station)?.heeftReisassistentie ?: false
    }

    /**
     * pasOptions shows only when the user is logged in for assistance and PAS is enabled;
     * pasLayout needs only the login. Returns whatever planOptions.update returns.
     */
    fun update(request: TravelRequest): TravelRequest {
        binding.planOptions.binding.pasOptions.visible(MijnNsPreferencesImpl.isReisassistentieIngelogd() && PasSettingsImpl.isPasEnabled())
        binding.planOptions.binding.pasLayout.visible(MijnNsPreferencesImpl.isReisassistentieIngelogd())
        // also clears unsupported locations before the switch is set. If the checked value
        // changes, the switch listener runs onPasEnabledChanged.
        binding.planOptions.binding.pasSwitch.isChecked = PasSettingsImpl.isPasEnabled().also {
            if (it) {
                clearUnsupportedLocations()
            }
        }
        return binding.planOptions.update(request)
    }

    private fun initViews() {
        // The top and bottom rounded backgrounds make the from and to fields read as one card.
        binding.planOptions.binding.vanNaarView.binding.fromLocationLayout.apply {
            background = createTopRoundedRect(context, nl.ns.commonandroid.R.color.ns_wit)
            setLocationHintText(context.getString(R.string.travel_planner_form_location_placeholder_from))
        }

        binding.planOptions.binding.vanNaarView.binding.toLocationLayout.apply {
            background = createBottomRoundedRect(context, nl.ns.commonandroid.R.color.ns_wit)
            setLocationHintText(context.getString(R.string.travel_planner_form_location_placeholder_to))
        }

        // Each toggle persists the setting and animates the options panel.
        binding.planOptions.binding.pasSwitch.setOnCheckedChangeListener { _, isChecked ->
            onPasEnabledChanged(isChecked)
        }

        binding.planOptions.binding.pasOptions.setCallback {
            planCallback?.onTravelOptionsChanged()
        }

        // The view stores nothing itself; all later logic reads state through the context.
        binding.planButton.setOnClickListener { onPlanClicked() }

        binding.registerTVSButton.setOnClickListener {
            planCallback?.onRegisterJourney()
        }
    }

    /**
     * When validation fails, validateTravelRequest has already opened a picker or dialog, so
     * nothing more happens here.
     */
    private fun onPlanClicked() {
        state?.let { state ->
            if (validateTravelRequest()) {
                val date = DateTime.forInstant(state.travelRequest.date.time, TimeZone.getDefault())
                val today = DateTime.now(TimeZone.getDefault())
                // Whole days from today to the travel date. For example, planning on the 3rd for
                // the 5th gives 2; a past date gives a negative number.
                val daysInAdvance = today.numDaysFrom(date)
                analyticsTracker.trackLegacyEvent("reisplanner", "plannendagenvooruit", "$daysInAdvance", null)
                // Reports "OV" if either leg uses ov9292, otherwise "NS".
                analyticsTracker.trackLegacyEvent("reisplanner", "adviestype ", if (state.travelRequest.vanReisMethode == ReisMethode.ov9292 || state.travelRequest.naarReisMethode == ReisMethode.ov9292) "OV" else "NS", null)

                // History is saved only when neither end is the current location.
                if (state.travelRequest.fromLocation.huidigeLocatie.not() && state.travelRequest.toLocation.huidigeLocatie.not()) {
                    reisHistorieRepository.insertReisVraag(state.travelRequest)
                }

                if (PasSettingsImpl.isPasEnabled()) {
                    analyticsTracker.trackLegacyEvent("TravelAssistance", "reisplanner", "plan", 0L)
                } else {
                    analyticsTracker.trackLegacyEvent("ReisPlanner", "Click", "Plannen", 0L)
                }

                val analyticsParams = TravelPlannerAnalyticsMapper.fromTravelRequest(state.travelRequest, "plan_button", Preferences.getTripOptionToegankelijkeReizen())
                analyticsTracker.trackEvent("plan_journey", analyticsParams)
                // Planning itself is left to EventBus subscribers of PlanTripEvent.
                EventBus.getDefault().post(PlanTripEvent(false))
            }
        }
    }

    private fun onPasEnabledChanged(enabled: Boolean) {
        // Persisted before the callback runs, so listeners and later isPasEnabled checks see the
        // new value.
        PasSettingsImpl.setPasEnbled(enabled)
        if (enabled) {
            clearUnsupportedLocations()
            binding.planOptions.binding.pasCheckbox.setBackgroundResource(R.drawable.bg_plan_settings_options_expanded)
            AnimUtil.expand(binding.planOptions.binding.pasOptions, PasSelectedAnimationListener())
        } else {
            binding.planOptions.binding.pasCheckbox.setBackgroundResource(R.drawable.bg_plan_settings_options)
            AnimUtil.collapse(binding.planOptions.binding.pasOptions, PasSelectedAnimationListener())
        }

        planCallback?.onTravelOptionsChanged()
    }

    /**
     * The when branches run in order and only the first failing rule acts: missing from or to
     * opens that picker, and other failures show an OK dialog. isValid becomes true only when
     * every rule passes.
     */
    private fun validateTravelRequest(): Boolean {
        var isValid = false
        state?.let { state ->
            val now = Date()
            when {
                state.travelRequest.fromLocation == null -> fromLocationClicked()
                state.travelRequest.toLocation == null -> toLocationClicked()
                // Locations count as equal when their formatted text matches, not by object
                // identity.
                locatieFormatter.format(state.travelRequest.fromLocation) == locatieFormatter.format(state.travelRequest.toLocation) -> AlertDialogHelper.createSimpleOkDialogAndShow(
                    R.string.travel_planner_form_validation_departure_equals_destination,
                    R.string.ok,
                    context as Activity
                )
                locatieFormatter.format(state.travelRequest.viaLocation) == locatieFormatter.format(state.travelRequest.fromLocation) || locatieFormatter.format(state.travelRequest.viaLocation) == locatieFormatter.format(
                    state.travelRequest.toLocation
                ) -> AlertDialogHelper.createSimpleOkDialogAndShow(R.string.travel_planner_form_validation_via_equals_other, R.string.ok, context as Activity)
                // 1209600000 ms is two weeks
                PasSettingsImpl.isPasEnabled() && state.travelRequest.date.time > now.time + 1209600000 -> AlertDialogHelper.createSimpleOkDialogAndShow(
                    R.string.travel_planner_form_validation_max_two_weeks,
                    R.string.ok,
                    context as Activity
                )
                // Fails only when tool 1 is set and has the same id as tool 2. Two tools with the
                // same id show the dialog; an empty tool 1 passes.
                PasSettingsImpl.isPasEnabled() && PasSettingsImpl.pasSupportTool1 != null && PasSettingsImpl.pasSupportTool1?.id == PasSettingsImpl.pasSupportTool2?.id -> AlertDialogHelper.createSimpleOkDialogAndShow(R.string.travel_planner_form_validation_duplicate_equipment, R.string.ok, context as Activity)
                else -> isValid = true
            }
        }
        return isValid
    }

    /**
     * Calls terugreis on the request, then runs update so the fields and PAS controls are redrawn
     * from it.
     */
    override fun onSwitchLocationsClicked() {
        state?.let { state ->
            state.travelRequest.terugreis()
            update(state.travelRequest)
        }
    }

    /**
     * Position and locationInput tell the picker's result where to go. validateTravelRequest also
     * calls this when the from location is missing.
     */
    override fun fromLocationClicked() {
        state?.travelRequest?.setPositie(TravelRequest.LocatiePositie.van)
        state?.locationInput = LocatieInput.VAN

        planCallback?.onLocationClicked(context.getString(R.string.travel_planner_form_location_placeholder_from))
    }

    override fun viaLocationClicked() {
        state?.travelRequest?.setPositie(TravelRequest.LocatiePositie.via)
        state?.locationInput = LocatieInput.VIA

        planCallback?.onViaLocationClicked(context.getString(R.string.travel_planner_form_location_placeholder_via))
    }

    override fun toLocationClicked() {
        state?.travelRequest?.setPositie(TravelRequest.LocatiePositie.naar)
        state?.locationInput = LocatieInput.NAAR

        planCallback?.onLocationClicked(context.getString(R.string.travel_planner_form_location_placeholder_to))
    }

    /**
     * Also called by clearUnsupportedLocations, so clearing a via location always notifies the
     * host.
     */
    override fun viaLocationRemoved() {
        state?.travelRequest?.setViaLocatie(null)

        planCallback?.onTravelOptionsChanged()
    }

    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    fun setPlanCallback(planCallback: PlanCallback) {
        this.planCallback = planCallback
    }
}
