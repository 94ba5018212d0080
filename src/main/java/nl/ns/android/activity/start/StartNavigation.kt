/*
 * Sends the start screen to exactly one destination and then finishes the start activity, so
 * pressing Back on that destination does not return to it. The disruption route opens its detail
 * screen with the calamity type instead of building an intent directly.
 */
package nl.ns.android.activity.start

import android.app.Activity
import android.content.Intent
import nl.ns.feature.savedtravels.SavedTravelsActivity
import nl.ns.feature.settings.SettingsActivity
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.lib.disruption.domain.model.DisruptionType

class StartNavigation(private val activity: Activity) {
    fun openMyTrips() {
        activity.startActivity(Intent(activity, SavedTravelsActivity::class.java))
        activity.finish()
    }

    fun openNationalDisruptions(disruptionId: String) {
        // The disruption id is passed through unchanged to the detail screen that OpenDisruption
        // opens.
        OpenDisruption.detailActivity(activity, DisruptionType.CALAMITY, disruptionId)
        activity.finish()
    }

    fun openPlanner() {
        activity.startActivity(Intent(activity, TravelPlannerActivity::class.java))
        activity.finish()
    }

    fun openSettings() {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
        activity.finish()
    }
}
