/*
 * Runs one background refresh of a single My Routes widget through WorkManager. enqueue builds a
 * one-time request that carries the widget ID as input data, needs a network connection and asks
 * for expedited execution. It registers the request under a unique name for each widget. When the
 * work runs, doWork reads the ID back and hands it to the injected MyRoutesWidgetUpdater. Any
 * exception is logged and reported as failure, so WorkManager does not retry it. getForegroundInfo
 * supplies the notification that is shown when the expedited work runs in the foreground.
 */
package nl.ns.android.widget.mijntraject.update

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The notification ID passed to ForegroundInfo while the work runs in the foreground.
 */
private const val NOTIFICATION_ID = 761

class MyRoutesWidgetUpdateWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext = appContext, params = params), KoinComponent {

    /**
     * Resolved lazily from Koin on first use and called as a function with the widget ID.
     */
    private val updateWidget: MyRoutesWidgetUpdater by inject()

    override suspend fun doWork(): Result {
        val widgetId = inputData.getInt(KEY_WIDGET_ID, -1)
        // -1 is the default when the key is absent, so it marks missing input. require throws
        // IllegalArgumentException before the try block, so the catch below does not handle this
        // case.
        require(widgetId != -1) { "Missing required widget ID parameter" }
        return try {
            updateWidget(widgetId)
            Result.success()
        } catch (ex: Exception) {
            Timber.w(ex, "Failed to update My Route widget")
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = createNotification(applicationContext)
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }

    private fun createNotification(context: Context): Notification =
        NotificationCompat.Builder(context, "backgroundUpdates")
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setContentTitle(context.getString(nl.ns.framework.localization.content.R.string.global_loading))
            .setSmallIcon(nl.ns.nessie.icons.R.drawable.ic_nes_logo_ns_logo)
            .setColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.vector_tint_color))
            .build()

    companion object {
        private const val KEY_WIDGET_ID = "widget_id"

        @JvmStatic
        fun enqueue(context: Context, widgetId: Int) {
            // Each widget ID gets its own name, so ID 12 gives update-my-route-widget-12, and
            // different widgets update independently of each other.
            val uniqueWorkName = "update-my-route-widget-$widgetId"
            // KEEP drops a new request while one with the same name is still pending or running,
            // so repeated refreshes do not pile up.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, createRequest(widgetId))
        }

        private fun createRequest(widgetId: Int): OneTimeWorkRequest {
            val networkConstraints = Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data
                .Builder()
                .putInt(KEY_WIDGET_ID, widgetId)
                .build()

            // If the expedited quota is used up, the request runs as normal work instead of being
            // rejected.
            return OneTimeWorkRequest
                .Builder(MyRoutesWidgetUpdateWorker::class.java)
                .setConstraints(networkConstraints)
                .setInputData(inputData)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
        }
    }
}
