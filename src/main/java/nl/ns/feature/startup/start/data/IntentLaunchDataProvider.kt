/*
 * Reads launch data from an Android Intent that may be null, so it can tell whether the app opened
 * for a national disruption push or from notification preferences.
 */
package nl.ns.feature.startup.start.data

import android.content.Intent
import android.os.Bundle
import nl.ns.feature.startup.start.domain.LaunchDataProvider

class IntentLaunchDataProvider(private val intent: Intent?) : LaunchDataProvider {

    private fun hasExtras() = intent?.extras != null

    private fun requireExtras(): Bundle = intent!!.extras!!

    /**
     * The non-null assertions throw if the intent, its extras or the "id" string is missing.
     */
    override fun extractNationalDisruptionId(): String = requireExtras().getString("id")!!

    override fun isStartedFromNotificationPreferences(): Boolean {
        return intent?.hasCategory("android.intent.category.NOTIFICATION_PREFERENCES") == true
    }

    override fun shouldOpenNationalDisruption(): Boolean {
        // hasExtras is checked first so requireExtras cannot throw, and a missing "type" compares
        // as false.
        return hasExtras() && "landelijkepush".equals(requireExtras().getString("type"), ignoreCase = true)
    }

    companion object
}
