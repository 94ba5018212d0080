/*
 * Reports how the app was launched by reading the hosting activity's intent: its extras give the
 * itinerary, push type and disruption id, and its categories mark a launch from notification
 * preferences. Each read switches to the main dispatcher. hasValidIntent is checked before
 * requireExtras, except for the disruption id.
 */
package nl.ns.android.activity.start.data

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.android.activity.start.domain.LaunchDataProvider

internal class IntentLaunchDataProvider(private val activity: Activity) : LaunchDataProvider {
    private fun hasValidIntent(): Boolean {
        return activity.intent != null && activity.intent?.extras != null
    }

    private fun requireExtras(): Bundle {
        return activity.intent!!.extras!!
    }

    /**
     * Returns null if the intent or its extras are missing, or if no ITINERARYID string is
     * present.
     */
    override suspend fun getItineraryId() = withContext(Dispatchers.Main) {
        if (hasValidIntent()) {
            requireExtras().getString("ITINERARYID",null)
        }else{
            null
        }
    }

    /**
     * Expects an id string in the extras; GetAppLaunchPath calls it only after
     * shouldOpenNationalDisruption returned true.
     */
    override suspend fun getNationalDisruptionId(): String = withContext(Dispatchers.Main) {
        requireExtras().getString(ID)!!
    }

    override suspend fun isStartedFromNotificationPreferences(): Boolean =withContext(Dispatchers.Main) {
        activity.intent != null && activity.intent.hasCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)
    }



    override suspend fun isStartedFromSectionMonitoring(): Boolean =withContext(Dispatchers.Main) {
        // A missing TYPE extra gives false, because equals with a null argument returns false.
        hasValidIntent() && "SECTION_MONITORING".equals(
            requireExtras().getString(
                "TYPE"
            ), ignoreCase = true
        )
    }

    override suspend fun shouldOpenNationalDisruption(): Boolean =withContext(Dispatchers.Main) {
        hasValidIntent() && NATIONAL_PUSH_KEY.equals(
            requireExtras().getString(
                PUSH_TYPE
            ), ignoreCase = true
        )
    }

    companion object {
        private const val PUSH_TYPE = "type"
        private const val NATIONAL_PUSH_KEY = "landelijkepush"
        private const val ID = "id"
    }
}
