/*
 * Displays the details of one journey, passed as a serializable JourneyInfo argument built by
 * newInstance and read back from the arguments each time journeyInfo is accessed. onCreateView
 * fills the inherited train-radar fields (state, selected vehicle, departure station, date, leg)
 * from that argument and then calls toonRitInformatie. onViewCreated attaches the back callback,
 * the actions listener, the animation listeners and the refresh listener to the inherited
 * ritInformatieView. The expand and collapse listeners switch that panel between a full-height
 * scrollable list and a 52 dp header that reopens the list when clicked. The back callback is
 * enabled only between onResume and onPause, and a pull to refresh posts a RefreshEvent on the
 * default EventBus.
 */
package nl.ns.android.activity.vertrektijden

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.greenrobot.event.EventBus
import java.time.LocalDateTime
import java.time.ZonedDateTime
import nl.ns.android.activity.RefreshEvent
import nl.ns.android.activity.trainradar.AbstractTrainRadarFragment
import nl.ns.android.activity.trainradar.TrainRadarState
import nl.ns.android.crowdreporting.ui.CrowdReportingActivity
import nl.ns.android.crowdreporting.ui.CrowdReportingNavigation
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.legacy.commonandroid.util.DefaultAnimationListener
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.spaghetti.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fragment that shows the information of a journey.
 */
class RitInformatieFragment :
    AbstractTrainRadarFragment(),
    RitInfoActions.RitInfoActionsClickListener,
    SwipeRefreshLayout.OnRefreshListener, KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Nullable because it is looked up in the inflated layout; if it is not found, onViewCreated
     * skips all listener wiring after the back callback.
     */
    private var ritInfoActions: RitInfoActions? = null

    /**
     * Starts disabled so back presses get the default handling until onResume enables it; it is
     * tied to viewLifecycleOwner, so it is removed together with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * Not cached, so the bundle is read again on every access; requireArguments throws
     * IllegalStateException when there are no arguments, and requireNotNull throws
     * IllegalArgumentException when the entry is missing or not a JourneyInfo.
     */
    private val journeyInfo: JourneyInfo
        get() = requireNotNull(requireArguments().extractJourneyInfo()) {
            "Missing required journey info argument"
        }

    /**
     * In map mode, back returns to the full info panel; in info mode, it finishes the activity; in
     * any other state, the press is consumed and nothing happens.
     */
    private fun onBackPressed() = when {
        state == TrainRadarState.RITINFO_KAART -> onRitInformatieHeaderClicked()
        state == TrainRadarState.RITINFO -> requireActivity().finish()
        else -> Unit
    }

    /**
     * Restores MATCH_PARENT height before redrawing, which undoes the 52 dp height set when the
     * collapse animation ends; it is also the header click action while the panel is collapsed.
     */
    fun onRitInformatieHeaderClicked() {
        val layoutParams = ritInformatieView!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        ritInformatieView!!.layoutParams = layoutParams
        toonRitInformatie(geselecteerdeDatum)
    }

    /**
     * Removes any entries added by the host, so this screen shows no options menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The parent inflates fragment_ritinfo here; the view used below and returned at the end
        // is set up by this call.
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_ritinfo)
        ritInfoActions = view.findViewById(R.id.ritInfoActions)

        initialState = TrainRadarState.RITINFO
        val journeyInfo = this.journeyInfo
        // The journey number is the only selected vehicle.
        selectedVehicles = listOf(journeyInfo.journeyNumber)
        // A trip leg supplies the leg, its origin station and its origin time; a station journey
        // has only a station code, so the date becomes now; other subtypes leave the inherited
        // fields as they were.
        when (journeyInfo) {
            is JourneyInfo.TripLegJourney -> {
                leg = journeyInfo.leg
                departureStationUicCode = journeyInfo.leg.origin.uicCode
                geselecteerdeDatum = journeyInfo.leg.origin.dateTime
            }
            is JourneyInfo.StationJourney -> {
                departureStationUicCode = journeyInfo.stationCode
                geselecteerdeDatum = ZonedDateTime.now()
            }
            else -> Unit
        }
        toonRitInformatie(geselecteerdeDatum, false)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Disabled while paused so this fragment does not intercept back presses when it is not in
        // the foreground.
        onBackPressedCallback.isEnabled = false
    }

    override fun onRefresh() {
        EventBus.getDefault().post(RefreshEvent())
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackLegacyScreenView("Ritinformatie")
        onBackPressedCallback.isEnabled = true
    }

    override fun onShowOnMapClicked() {
        toonRitInformatieOpKaart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Without the actions view, none of the listeners below, including the refresh listener,
        // are installed.
        val actions = ritInfoActions ?: return

        actions.run {
            setRitInfoActionsClickListener(this@RitInformatieFragment)
            expand()
        }

        // When expanding ends, the actions expand, header clicks are cleared so the header no
        // longer reopens the panel, and scrolling is allowed.
        setAnimationExpandCompleteListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                actions.expand()
                ritInformatieView!!.setOnHeaderClickListener(null)
                ritInformatieView!!.setScrollEnabled(true)
            }
        })
        setAnimationCollapseCompleteListener(object : DefaultAnimationListener() {
            // Scrolls to the top as the collapse starts, so the 52 dp header shows the start of
            // the list.
            override fun onAnimationStart(animation: Animation?) {
                actions.collapse()
                ritInformatieView!!.scrollToTop()
            }

            override fun onAnimationEnd(animation: Animation?) {
                ritInformatieView!!.setScrollEnabled(false)
                ritInformatieView!!.setOnHeaderClickListener { onRitInformatieHeaderClicked() }
                val layoutParams = ritInformatieView!!.layoutParams as RelativeLayout.LayoutParams
                // Converts 52 dp to pixels for the screen density, leaving only a header strip
                // visible.
                layoutParams.height = 52.getDp()
                ritInformatieView!!.layoutParams = layoutParams
            }
        })
        ritInformatieView!!.setOnRefreshListener(this@RitInformatieFragment)
    }

    /**
     * Does nothing unless a destination stop is present; the report time falls back to now when
     * geselecteerdeDatum is null.
     */
    override fun reportCrowdednessClicked() {
        val journeyInfo = this.journeyInfo
        if (ritInformatieView!!.ritInformatieRitView.getDestinationStop().isPresent) {
            val uicCode = ritInformatieView!!.ritInformatieRitView.getDestinationStop().get().stop.uicCode
            val time = geselecteerdeDatum?.toLocalDateTime() ?: LocalDateTime.now()
            val bundle = CrowdReportingNavigation.generateCrowdReportingBundle(
                journeyInfo,
                time,
                uicCode,
            )
            val intentReportCrowdedness = Intent(context, CrowdReportingActivity::class.java)
            intentReportCrowdedness.putExtras(bundle)
            startActivity(intentReportCrowdedness)
        }
    }

    companion object {

        private const val ARG_JOURNEY_INFO = "journey_info"

        /**
         * Stores the journey under ARG_JOURNEY_INFO, the key that extractJourneyInfo reads.
         */
        fun newInstance(journeyInfo: JourneyInfo) = RitInformatieFragment().apply {
            arguments = bundleOf(ARG_JOURNEY_INFO to journeyInfo)
        }

        /**
         * Above TIRAMISU, the typed getSerializable overload is used; otherwise the untyped call
         * with a safe cast is used, so a missing or wrong-typed entry yields null.
         */
        private fun Bundle.extractJourneyInfo(): JourneyInfo? {
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    ARG_JOURNEY_INFO,
                    JourneyInfo::class.java,
                )
            } else {
                getSerializable(ARG_JOURNEY_INFO) as? JourneyInfo
            }
        }
    }
}
