/*
 * Shows the details of one train journey. The caller builds the intent with getIntent, which
 * stores a JourneyInfo extra, and onCreate reads it back and loads a TrainDetailsFragment for it.
 * A StopSelectedEvent passed to onEvent opens the departures for that station with a scene
 * transition.
 */
package nl.ns.android.activity.vertrektijden

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.LazyThreadSafetyMode
import nl.ns.android.activity.EventBusFragmentActivity
import nl.ns.android.activity.vertrektijden.event.StopSelectedEvent
import nl.ns.android.activity.vertrektijden.v5.StationDetailsActivity
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.component.common.legacy.ui.util.extensions.loadFragment
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.spaghetti.databinding.TrainDetailsActivityBinding

@StabilityInferred(parameters = 0)
class TrainDetailsActivity : EventBusFragmentActivity() {

    /**
     * Inflated on first access in onCreate. NONE skips locking, since the shown code reads the
     * binding only from activity callbacks.
     */
    private val binding: TrainDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        TrainDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.enterTransition = Slide(Gravity.END)
        window.returnTransition = Fade()
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val journeyInfo = intent.extras?.let {
            // The typed getSerializable overload is used above API 33. Older levels use the
            // untyped call with as?, so an extra of the wrong type becomes null.
            if (Build.VERSION.SDK_INT > 33) {
                it.getSerializable(INTENT_EXTRA_JOURNEY_INFO, JourneyInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(INTENT_EXTRA_JOURNEY_INFO) as? JourneyInfo
            }
        } ?: throw IllegalArgumentException("Missing journey_info")
        loadFragment(TrainDetailsFragment.newInstance(journeyInfo))
    }

    fun onEvent(event: StopSelectedEvent) {
        startActivity(
            StationDetailsActivity.createStationDeparturesIntent(this, event.station),
            ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(this).toBundle()
        )
    }

    companion object {
        private const val INTENT_EXTRA_JOURNEY_INFO = "journey_info"

        fun getIntent(context: Context, journeyInfo: JourneyInfo) = Intent(context, TrainDetailsActivity::class.java).apply {
            putExtra(INTENT_EXTRA_JOURNEY_INFO, journeyInfo)
        }
    }
}
