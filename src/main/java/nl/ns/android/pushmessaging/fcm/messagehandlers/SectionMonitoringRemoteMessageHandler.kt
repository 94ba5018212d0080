/*
 * Turns a section-monitoring push payload into a notification for a stored itinerary.
 * handleRemoteMessage reads itineraryId, title and body from the extractor's data map, requires a
 * stored user, and looks the itinerary up through the Koin-injected TrajectenRepository before
 * calling showSectionNotification. That method builds the notification with a SavedTravelsActivity
 * launch intent, a TrajectBewakingService intent keyed by the itinerary and, when an itinerary
 * object is available, a snooze action. Any exception thrown along the way is caught and logged,
 * and then no notification is shown.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import kotlin.jvm.optionals.getOrNull
import nl.ns.feature.savedtravels.SavedTravelsActivity
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.activity.mytrips.itineraries.service.SnoozeTrajectService
import nl.ns.android.activity.mytrips.service.TrajectBewakingService
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.android.util.notifications.NotificatieFactoryImpl
import nl.ns.component.common.legacy.ui.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import nl.ns.framework.localization.content.legacy.R as LocalizationR

@StabilityInferred(parameters = 0)
class SectionMonitoringRemoteMessageHandler(
    context: Context,
    remoteMessageExtractor: RemoteMessageExtractor,
) : BaseRemoteMessageHandler(context, remoteMessageExtractor), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so the lookup happens only when a message is
     * actually handled.
     */
    private val trajectenRepository: TrajectenRepository by inject()

    override fun handleRemoteMessage() {
        try {
            val messageData = remoteMessageExtractor.data
            // A payload without itineraryId aborts handling; the exception is caught below and
            // only logged.
            val itineraryId = messageData["itineraryId"] ?: throw IllegalArgumentException("ItineraryId is null")
            val user = UserPreferences.getUser()
            // getUser returns an Optional, and an empty one is handled the same way as a missing
            // itineraryId.
            if (user.getOrNull() == null) {
                throw IllegalArgumentException("User is null")
            }
            val itinerary = trajectenRepository.findByBackendId(itineraryId)
            val body = messageData["body"]
            val title = messageData["title"]
            // get() throws when no itinerary with this backend id is stored, which also ends in
            // the catch block. A muted itinerary, or a null or empty title or body, skips the
            // notification with only a debug log.
            if (!itinerary.get().isMuted && title != null && title.isNotEmpty() && body != null && body.isNotEmpty()) {
                showSectionNotification(itineraryId, title, body, itinerary.getOrNull())
            } else {
                Timber.d("Notification not created. Itinerary is muted or title and body are null or empty.")
            }
        } catch (e: Exception) {
            Timber.w("Error parsing itinerary monitoring push message", e)
        }
    }

    private fun showSectionNotification(
        itineraryId: String,
        title: String,
        body: String,
        itinerary: Traject?,
    ) {
        val pendingIntent = createItineraryServiceIntent(itineraryId)
        val notificationBuilder = newNotificationBuilder("trips")
        val mainActivityIntent = Intent(context, SavedTravelsActivity::class.java)
        // Tags the launch intent with the TYPE extra set to SECTION_MONITORING; both constants are
        // defined in the companion object.
        mainActivityIntent.putExtra(TYPE, SECTION_MONITORING)
        val mainActivityContentIntent =
            PendingIntent.getActivity(
                context,
                0,
                mainActivityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        notificationBuilder
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_ns_logo)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(mainActivityContentIntent)
            .setWhen(System.currentTimeMillis())
        // The snooze action is built from the itinerary's backend id, so it is added only when an
        // itinerary object is present.
        if (itinerary != null) {
            notificationBuilder.addAction(createSnoozeAction(context, itinerary))
        }
        val notification = notificationBuilder.build()
        // Because the notification id is fixed, each new section notification replaces the
        // previous one instead of adding another.
        notificationManager.notify(NotificatieFactoryImpl.SECTIONMONITORING_NOTIFICATION_ID, notification)
    }

    private fun createItineraryServiceIntent(itineraryId: String): PendingIntent {
        val intent = Intent(context, TrajectBewakingService::class.java)
        // PendingIntent matching compares actions but ignores extras. Using the itinerary id as
        // the action keeps intents for different itineraries apart, so FLAG_CANCEL_CURRENT cancels
        // only the one for this itinerary.
        intent.action = itineraryId
        intent.putExtra("intent:itineraryId", itineraryId)
        return PendingIntent.getService(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    companion object {
        const val TYPE = "TYPE"
        const val SECTION_MONITORING = "SECTION_MONITORING"
        const val ITINERARYID = "ITINERARYID"
        private fun createSnoozeAction(
            context: Context,
            traject: Traject,
        ): NotificationCompat.Action {
            val intent = Intent(context, SnoozeTrajectService::class.java)
            // backendId is an Optional, and get() throws when it is empty. That exception reaches
            // the catch block in handleRemoteMessage, so no notification is posted.
            val backendId = traject.backendId.get()
            intent.action = backendId
            intent.putExtra("intent:itineraryId", backendId)
            return NotificationCompat.Action.Builder(
                R.drawable.ic_ns_logo,
                context.getString(LocalizationR.string.trip_snooze),
                PendingIntent.getService(
                    context,
                    100,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            ).build()
        }
    }
}
