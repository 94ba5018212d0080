/*
 * Hosts RitInformatieFragment for a JourneyInfo passed as a serializable intent extra, which
 * getIntent builds and extractJourneyInfo reads. onCreate sets slide-in and fade-out window
 * transitions, inflates the layout, sets the toolbar title, and creates the fragment only on a
 * fresh start. onEvent turns a StopSelectedEvent into a launch of VertrekTijdenActivity for that
 * station, using a scene transition bundle.
 */
package nl.ns.android.activity.vertrektijden

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import kotlin.LazyThreadSafetyMode
import nl.ns.android.activity.EventBusFragmentActivity
import nl.ns.android.activity.vertrektijden.event.StopSelectedEvent
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenActivity
import nl.ns.commonandroid.util.compat.TransitionFactory
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.util.extensions.ActivityUtils
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.spaghetti.databinding.ActivityVertrektijdenRitBinding

/**
 * Activity that contains the [RitInformatieFragment].
 */
class VertrektijdenRitActivity : EventBusFragmentActivity() {

    /**
     * Created lazily without synchronisation; the first access is setContentView(binding.root) in
     * onCreate.
     */
    private val binding: ActivityVertrektijdenRitBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVertrektijdenRitBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.enterTransition = TransitionFactory.newSlide(Gravity.END)
        window.returnTransition = TransitionFactory.newFade()

        setContentView(binding.root)
        setHomeAsUpEnabled()
        binding.toolbar.setTitle(R.string.treinradar_rit_header)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and loading it again would add a second one; a missing extra throws
        // and aborts onCreate.
        savedInstanceState ?: run {
            val journeyInfo = intent.extras?.extractJourneyInfo()
                ?: throw IllegalArgumentException("Missing required journey info")
            ActivityUtils.loadFragment(this, RitInformatieFragment.newInstance(journeyInfo))
        }
    }

    /**
     * Event handler for on station selection.
     * @param event the station selected event
     */
    fun onEvent(event: StopSelectedEvent) {
        Intent(this, VertrekTijdenActivity::class.java).apply {
            // The station is passed under a literal key rather than a constant.
            putExtra("nl.ns.android.SELECTED_STATION", event.station)
        }.let { intent ->
            val bundle = ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(this).toBundle()
            // The helper's options bundle becomes the launch animation for the departure-times
            // screen.
            ContextCompat.startActivity(this, intent, bundle)
        }
    }

    companion object {

        private const val INTENT_EXTRA_JOURNEY_INFO = "journey_info"

        /**
         * Writes the journey under INTENT_EXTRA_JOURNEY_INFO, the key that onCreate requires;
         * leaving it out makes onCreate throw.
         */
        fun getIntent(context: Context, journeyInfo: JourneyInfo): Intent {
            return Intent(context, VertrektijdenRitActivity::class.java).apply {
                putExtra(INTENT_EXTRA_JOURNEY_INFO, journeyInfo)
            }
        }

        /**
         * Above TIRAMISU, the typed overload is used; on older versions, the untyped call with a
         * safe cast is used, so a missing or wrong-typed extra returns null.
         */
        private fun Bundle.extractJourneyInfo(): JourneyInfo? {
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    INTENT_EXTRA_JOURNEY_INFO,
                    JourneyInfo::class.java,
                )
            } else {
                getSerializable(INTENT_EXTRA_JOURNEY_INFO) as? JourneyInfo
            }
        }
    }
}
