/*
 * Receives a refresh broadcast carrying a widget ID and passes it to
 * MyRoutesWidgetUpdateWorker.enqueue. createIntent builds the matching explicit intent, with an
 * action tied to the app's package name and the ID extra that onReceive requires.
 */
package nl.ns.android.widget.mijntraject.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyRoutesWidgetUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // This check comes first because getIntExtra would otherwise quietly return -1 and queue
        // work for no widget.
        require(value = intent.hasExtra(KEY_WIDGET_ID)) { "Missing required widget ID" }
        val widgetId = intent.getIntExtra(KEY_WIDGET_ID, -1)
        MyRoutesWidgetUpdateWorker.enqueue(context, widgetId)
    }

    companion object {
        private const val KEY_WIDGET_ID = "widget_id"

        fun createIntent(context: Context, widgetId: Int): Intent {
            val appInfo = context.applicationInfo
            return Intent(context, MyRoutesWidgetUpdateBroadcastReceiver::class.java)
                .setAction("${appInfo.packageName}.ACTION_REFRESH_MY_ROUTES_WIDGET")
                .putExtra(KEY_WIDGET_ID, widgetId)
        }
    }
}
