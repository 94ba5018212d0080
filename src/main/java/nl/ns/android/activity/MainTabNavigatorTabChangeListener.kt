/*
 * Turns a selection on the shared tab bar into navigation between the app's top-level activities.
 * onTabChanged maps each index from 0 to 4 to one destination activity. When the hosting activity
 * already is that destination, nothing is tracked or started. Otherwise a legacy analytics event
 * is logged and the destination is launched with no transition animation. The tracker is injected
 * through Koin, and the hosting activity is held for the listener's lifetime.
 */
package nl.ns.android.activity

import android.content.Intent
import android.view.View

import nl.ns.android.activity.moremenu.MoreMenuActivity
import nl.ns.android.activity.mytrips.MyTripsActivity
import nl.ns.android.activity.storingen.StoringenActivity
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenActivity
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.commonandroid.customviews.TabNavigator
import nl.ns.framework.analytics.AnalyticsTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainTabNavigatorTabChangeListener(private val activity: AbstractFragmentActivity) :
    TabNavigator.OnTabChangeListener, KoinComponent {
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onTabChanged(view: View, newIndex: Int, currentIndex: Int) {
        // Stays null when the tapped tab belongs to the current activity, which skips the launch
        // below; for example, tapping index 2 inside MyTripsActivity does nothing.
        var intent: Intent? = null
        when (newIndex) {
            0 -> {
                if (activity !is TravelPlannerActivity) {
                    // Every branch logs the same category and action, and only the label differs
                    // per tab.
                    analyticsTracker.trackLegacyEvent(
                        "Navigatie",
                        "Selected",
                        "Planner",
                        0L,
                    )
                    intent = Intent(activity, TravelPlannerActivity::class.java)
                }
            }
            1 -> {
                if (activity !is VertrekTijdenActivity) {
                    analyticsTracker.trackLegacyEvent(
                        "Navigatie",
                        "Selected",
                        "Stations",
                        0L,
                    )
                    intent = Intent(activity, VertrekTijdenActivity::class.java)
                }
            }
            2 -> {
                if (activity !is MyTripsActivity) {
                    analyticsTracker.trackLegacyEvent(
                        "Navigatie",
                        "Selected",
                        "MijnReizen",
                        0L,
                    )
                    intent = Intent(activity, MyTripsActivity::class.java)
                }
            }

            3 -> {
                if (activity !is StoringenActivity) {
                    analyticsTracker.trackLegacyEvent(
                        "Navigatie",
                        "Selected",
                        "Storingen",
                        0L,
                    )
                    intent = Intent(activity, StoringenActivity::class.java)
                }
            }
            4 -> {
                if (activity !is MoreMenuActivity) {
                    analyticsTracker.trackLegacyEvent(
                        "Navigatie",
                        "Selected",
                        "Meer",
                        0L,
                    )
                    intent = Intent(activity, MoreMenuActivity::class.java)
                }
            }
            else -> throw IllegalArgumentException("Unknown tab clicked")
        }

        // From the planner, index 2 starts MyTripsActivity and then finishes the planner, so only
        // one top-level screen stays on the stack.
        if (intent != null) {
            activity.run {
                startActivity(intent)
                // Passing 0 for both the enter and exit animation shows the new activity without a
                // transition.
                overridePendingTransition(0, 0)
                if (newIndex != 4) {
                    // The "more" tab keeps the current activity on the back stack
                    finish()
                }
            }
        }
    }
}
