/*
 * Runs the phone version of the my-trips screen: a tab layout picks which of three holder views
 * (saved itineraries, saved trips, travel assistance) is shown, and each switch logs a screen view
 * for that tab. The holder owns the views, the tab layout and the saved-trips service and data.
 * Between onResume and onPause this view is registered on the default EventBus, where it opens
 * trip details, saves or edits a trip and reloads the saved-trips list. Sticky events are removed
 * as they are handled.
 */
package nl.ns.android.activity.mytrips

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import java.time.ZonedDateTime
import nl.ns.android.activity.mytrips.savedtrips.OpgeslagenReisSelectedEvent
import nl.ns.android.activity.mytrips.savedtrips.ReisOpslaanWijzigenActivity
import nl.ns.android.activity.mytrips.savedtrips.events.RefreshOpgeslagenReizenRequiredEvent
import nl.ns.android.activity.mytrips.savedtrips.events.WijzigenOpgeslagenReisEvent
import nl.ns.android.activity.reisplanner.reisadviesv5.TripDetailsActivity
import nl.ns.android.activity.reisplanner.reisadviesv5.actions.SaveMijnReisAction
import nl.ns.android.service.SavedTripsServiceImpl
import nl.ns.android.service.SeintjesEnWekkerScheduler
import nl.ns.android.mivatec.mapper.TravelRequestMapper
import nl.ns.android.util.view.EmptyTabChangeListener
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.spaghetti.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyTripsPhoneMediatorView : RelativeLayout, MyTripsMediatorView, KoinComponent {

    val holder: MyTripsPhoneMediatorHolder = MyTripsPhoneMediatorHolder()

    private val analyticsTracker: AnalyticsTracker by inject()

    private val travelRequestMapper: TravelRequestMapper by inject()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflates the layout into this view, and holder.init must run before the tab listener is
        // added or any selected tab is read.
        val view = View.inflate(context, R.layout.view_mytrips, this)
        holder.init(
            context,
            view,
            isInEditMode
        )
        // On each tab selection the views are toggled and the tab layout's own updateSelected runs
        // after updateUI.
        holder.tabLayout.addOnTabSelectedListener(object : EmptyTabChangeListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateUI()
                holder.tabLayout.updateSelected()
            }
        })
        // Applies the state for the tab that is already selected, which gets no selection event.
        updateUI()
    }

    private fun setVisibility(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Reads the selected tab's tag as a TabType. A null tag gives null, so updateUI hides all
     * three views and tracks nothing. If no tab exists at the selected position, the !! throws.
     */
    private val selectedTabType: MyTripsPhoneMediatorHolder.TabType?
        get() {
            val selectedTabPosition = holder.tabLayout.getTabAt(holder.tabLayout.selectedTabPosition)
            return selectedTabPosition!!.tag as MyTripsPhoneMediatorHolder.TabType?
        }

    /**
     * At most one view stays visible, the one whose TabType equals the selected tag, and the
     * others become GONE.
     */
    private fun updateUI() {
        setVisibility(holder.savedItinerariesView, selectedTabType == MyTripsPhoneMediatorHolder.TabType.SAVED_ITINERARIES)
        setVisibility(holder.savedTripsView, selectedTabType == MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS)
        setVisibility(holder.travelAssistanceView, selectedTabType == MyTripsPhoneMediatorHolder.TabType.ASSISTANCE)

        when (selectedTabType) {
            MyTripsPhoneMediatorHolder.TabType.SAVED_ITINERARIES -> analyticsTracker.trackLegacyScreenView("MijnTrajectenView")
            MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS -> analyticsTracker.trackLegacyScreenView("MijnReizenView")
            MyTripsPhoneMediatorHolder.TabType.ASSISTANCE -> analyticsTracker.trackLegacyScreenView("MyTripsTravelAssistanceBookingOverview")
            else -> {
            }
        }
    }

    /**
     * Opens details with the selected trip as the only list entry. A null trip throws, and the
     * travel request is mapped only when present.
     */
    @Suppress("unused")
    fun onEvent(event: OpgeslagenReisSelectedEvent) {
        val state = TripDetailsViewState(
            listOf(event.trip),
            event.trip!!,
            event.travelRequest?.let { travelRequestMapper.map(it) }
        )
        context.startActivity(TripDetailsActivity.getIntent(context, state))
    }

    /**
     * Removing the sticky event first stops registerSticky in a later onResume from delivering the
     * same save again.
     */
    @Suppress("unused")
    fun onEvent(event: ReisOpslaanWijzigenActivity.ReisOpslaanClickEvent?) {
        EventBus.getDefault().removeStickyEvent(event)

        SaveMijnReisAction().updateMijnReis(SeintjesEnWekkerScheduler(SavedTripsServiceImpl(context)), event)
    }

    /**
     * Delivered on the main thread because the refresh updates the saved-trips view.
     */
    @Suppress("unused")
    fun onEventMainThread(event: RefreshOpgeslagenReizenRequiredEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        refreshOpgeslagenReizen()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        analyticsTracker.trackLegacyScreenView("MijnReizen")
        // Sticky registration also delivers pending sticky events right away, so saves or refresh
        // requests posted while paused are handled on return.
        EventBus.getDefault().registerSticky(this)
    }

    override fun refreshOpgeslagenReizen() {
        // Reloads the saved trips with the current time as the reference moment and false as the
        // flag, then pushes the list to the view.
        holder.opgeslagenReizen = holder.savedTripsService.getGecorrigeerdeMijnReizen(ZonedDateTime.now(), false)
        holder.savedTripsView.update(holder.opgeslagenReizen)
    }

    @Suppress("unused")
    fun onEvent(event: WijzigenOpgeslagenReisEvent) {
        val intent = Intent(context, ReisOpslaanWijzigenActivity::class.java).apply {
            putExtra("nl.ns.android.activity.mijnReis", event.mijnReis)
        }
        context.startActivity(intent)
    }
}
