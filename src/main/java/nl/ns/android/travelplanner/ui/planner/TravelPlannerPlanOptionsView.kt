/*
 * A compound view for the trip-planner screen that shows the from, via and to locations and the
 * plan settings for one TravelRequest. update stores the request, sets the train travel method on
 * any endpoint that is a Station, and passes the request to both child views. The plan settings
 * view reports clicks back through this class, which then opens the options activity or a
 * date-time picker for the stored request. setOptionsCallBack wires the location clicks to the
 * host. update must run before any plan-settings click, because those handlers read the lateinit
 * request.
 */
package nl.ns.android.travelplanner.ui.planner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.ns.android.activity.databinding.TravelPlannerPlanOptionsViewBinding
import nl.ns.android.activity.reisplanner.options.ReisAdviesOptiesActivity
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.PlanSettingsView
import nl.ns.android.commonandroid.datepicker.DateTimePicker
import nl.ns.android.exception.NSInflateException
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.util.DateUtil
import nl.ns.commonandroid.reisplanner.ReisMethode
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.commonandroid.util.Optional
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TravelPlannerPlanOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PlanSettingsView.OnPlanActionsClickedListener, KoinComponent {

    /**
     * Resolved lazily by Koin the first time it is used.
     */
    private val analyticsTracker: AnalyticsTracker by inject()
    val binding: TravelPlannerPlanOptionsViewBinding
    /**
     * Set only in update; onOptionsClicked and onTimeClicked throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var travelRequest: TravelRequest
    private lateinit var optionsCallback: OptionsCallback

    init {
        try {
            // The layout's children are inflated straight into this LinearLayout, so the view
            // stacks them vertically.
            binding = TravelPlannerPlanOptionsViewBinding.inflate(
                LayoutInflater.from(context),
                this
            )
            orientation = VERTICAL
        } catch (e: Exception) {
            // The failure is logged in wrapped form and then rethrown, so construction still
            // fails.
            FirebaseCrashlytics.getInstance().recordException(NSInflateException(e))
            throw e
        }
    }

    override fun onOptionsClicked() {
        val intent = Intent(context, ReisAdviesOptiesActivity::class.java)
        intent.putExtra("REISVRAAG", travelRequest)
        // The context must be an Activity, or the cast throws; the scene transition animation
        // needs that Activity.
        ContextCompat.startActivity(
            context,
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity).toBundle()
        )
    }

    override fun onTimeClicked() {
        // The picker opens on the request's own mode, for example VERTREK for a departure request,
        // with the request date preselected.
        val option = if (travelRequest.isDepartureDate) {
            DateTimePicker.Option.VERTREK
        } else {
            DateTimePicker.Option.AANKOMST
        }
        val dateTimePicker = DateTimePicker.newInstance(
            DateTimePicker.DEFAULT_TRAVEL_OPTIONS,
            Optional.of(option),
            Optional.of(DateUtil.dateToDateTime(travelRequest.date))
        )
        // The context must be an AppCompatActivity so the picker can use its
        // supportFragmentManager.
        dateTimePicker.show(
            (context as AppCompatActivity).supportFragmentManager,
            "dateTimePicker"
        )
    }

    interface OptionsCallback {
        fun fromLocationClicked()
        fun viaLocationClicked()
        fun viaLocationRemoved()
        fun toLocationClicked()
        fun onSwitchLocationsClicked()
    }

    fun setOptionsCallBack(optionsCallback: OptionsCallback) {
        this.optionsCallback = optionsCallback
        binding.vanNaarView.apply {
            setFromClicked { optionsCallback.fromLocationClicked() }
            setViaClicked { optionsCallback.viaLocationClicked() }
            setViaRemovedClicked { optionsCallback.viaLocationRemoved() }
            setToClicked { optionsCallback.toLocationClicked() }
            setSwitchClicked {
                // The switch is tracked before the host swaps the locations.
                analyticsTracker.trackLegacyEvent("ReisPlanner", "Click", "WisselLocaties", 0L)
                optionsCallback.onSwitchLocationsClicked()
            }
        }
    }

    /**
     * Changes the given request in place and returns that same instance.
     */
    fun update(travelRequest: TravelRequest): TravelRequest {
        this.travelRequest = travelRequest
        travelRequest.fromLocation?.let {
            // Only Station endpoints are forced to train; other location types keep their current
            // travel method.
            if (it is Station)
                travelRequest.setVanReisMethode(ReisMethode.trein)
        }
        travelRequest.toLocation?.let {
            if (it is Station)
                travelRequest.setNaarReisMethode(ReisMethode.trein)
        }
        binding.vanNaarView.setRequest(travelRequest)
        // Passing this makes the plan settings send option and time clicks back to this view.
        binding.planSettings.setRequest(travelRequest, this)
        return travelRequest
    }
}
