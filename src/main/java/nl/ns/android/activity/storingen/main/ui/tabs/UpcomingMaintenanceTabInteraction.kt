/*
 * Lets the host start an activity for result on the tab's behalf.
 */
package nl.ns.android.activity.storingen.main.ui.tabs

import android.content.Intent

interface UpcomingMaintenanceTabInteraction {
    fun onStartActivityForResult(intent: Intent)
}
