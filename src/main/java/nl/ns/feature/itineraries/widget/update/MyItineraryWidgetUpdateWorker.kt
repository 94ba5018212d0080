/*
 * Runs a widget refresh as a WorkManager job. enqueue names the work after the widget id and
 * builds a one-time request that needs a network connection, with the id as input data. doWork
 * reads the id back and calls the injected updater, and a missing id or any exception becomes a
 * failure result. When the request runs expedited, getForegroundInfo supplies the notification
 * built by buildForegroundNotification.
 */
package nl.ns.feature.itineraries.widget.update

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
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.nessie.components.R as ComponentsR
import nl.ns.nessie.icons.R as IconsR
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class MyItineraryWidgetUpdateWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Resolved lazily through Koin, on first use inside doWork.
     */
    private val updater by inject<MyItineraryWidgetUpdater>()

    /**
     * Uses the "backgroundUpdates" channel id with a generic loading title, and is built only when
     * WorkManager asks for foreground info.
     */
    private fun buildForegroundNotification(context: Context): Notification =
        NotificationCompat
            .Builder(context, "backgroundUpdates")
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setContentTitle(context.getString(ContentR.string.global_loading))
            .setSmallIcon(IconsR.drawable.ic_nes_logo_ns_logo)
            .setColor(ContextCompat.getColor(context, ComponentsR.color.vector_tint_color))
            .build()

    override suspend fun doWork(): Result {
        // 0 is the fallback for an absent key, so id 0 counts as missing, matching the receiver's
        // rule.
        val widgetId = inputData.getInt(KEY_WIDGET_ID, 0)
        when {
            widgetId != 0 ->
                try {
                    updater.invoke(widgetId = widgetId)
                } catch (e: Exception) {
                    // Any exception from the updater ends this run as a failure rather than a
                    // retry, so the widget is refreshed only on a later enqueue.
                    Timber.w(e, "Failed to update My Route widget")
                    return Result.failure()
                }
            else -> {
                Timber.w(IllegalArgumentException("Missing required AppWidget ID"))
                return Result.failure()
            }
        }
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = buildForegroundNotification(applicationContext)
        return ForegroundInfo(
            761,
            notification,
        )
    }

    companion object {
        const val KEY_WIDGET_ID = "widget_id"

        private fun createWorkRequest(widgetId: Int): OneTimeWorkRequest {
            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val data =
                Data
                    .Builder()
                    .putInt(KEY_WIDGET_ID, widgetId)
                    .build()

            // The request is expedited while quota allows; otherwise it runs as ordinary
            // background work instead of being rejected.
            return OneTimeWorkRequest
                .Builder(MyItineraryWidgetUpdateWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
        }

        @JvmStatic
        fun enqueue(
            context: Context,
            widgetId: Int,
        ) {
            // Each widget gets its own unique name and the policy is KEEP. While a refresh for
            // widget 5 is still pending or running, further enqueues for widget 5 are ignored, but
            // other widgets queue independently.
            val name = "update-my-itinerary-widget-$widgetId"
            val workRequest = createWorkRequest(widgetId)
            WorkManager.getInstance(context)
                .enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
