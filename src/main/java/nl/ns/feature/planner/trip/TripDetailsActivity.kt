/*
 * Hosts a single trip-details fragment built from navigation arguments that getIntent parcels into
 * the launching intent. onCreate adds the fragment only when none with its tag exists yet. Up
 * navigation takes its parent intent from the injected helper, and starts a new task when the
 * arguments are a TripLink.
 */
package nl.ns.feature.planner.trip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.fragment.app.commit
import nl.ns.component.navigation.UpNavigationHelper
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.feature.planner.trip.databinding.TripDetailsActivityBinding
import org.koin.android.ext.android.inject

class TripDetailsActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TripDetailsActivityBinding.inflate(layoutInflater) }

    private val upNavigationHelper: UpNavigationHelper by inject()

    /**
     * Read anew on each access, and throws when the extras are missing or hold nothing under the
     * key, so the activity must be started through getIntent.
     */
    private val navArgs: TripDetailsNavArgs
        get() = intent.extras?.let {
            BundleCompat.getParcelable(it, EXTRA_TRIP_DETAILS_ARGUMENTS, TripDetailsNavArgs::class.java)
        } ?: throw IllegalArgumentException("Missing required Intent extra: $EXTRA_TRIP_DETAILS_ARGUMENTS")

    override fun getParentActivityIntent(): Intent? =
        upNavigationHelper.getParentActivityIntent(this)

    val isOpenedFromDeeplink: Boolean
        get() = when (navArgs) {
            is TripDetailsNavArgs.TripLink -> true
            else -> false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportFragmentManager.run {
            // After recreation the fragment manager restores the tagged fragment, so replacing it
            // again would discard its restored state.
            if (findFragmentByTag(FRAGMENT_TAG_TRIP_DETAILS) == null) {
                commit {
                    replace(
                        R.id.container,
                        TripDetailsFragment.newInstance(navArgs),
                        FRAGMENT_TAG_TRIP_DETAILS,
                    )
                }
            }
        }
    }

    /**
     * True only for TripLink arguments, so Up builds a fresh task from the parent intent instead
     * of returning within the current task.
     */
    override fun shouldUpRecreateTask(targetIntent: Intent): Boolean = isOpenedFromDeeplink

    companion object {
        private const val EXTRA_TRIP_DETAILS_ARGUMENTS = "trip-details-arguments"
        private const val FRAGMENT_TAG_TRIP_DETAILS = "trip-details"

        fun getIntent(context: Context, navArgs: TripDetailsNavArgs): Intent = Intent(
            context,
            TripDetailsActivity::class.java,
        ).putExtra(EXTRA_TRIP_DETAILS_ARGUMENTS, navArgs)
    }
}
