/*
 * Handles a calamity push. handleRemoteMessage reads the title, body, end date and id into a
 * CalamiteitBericht. It then passes the result to showCalamityNotification, which posts a
 * notification only while the calamity is still current. Tapping that notification opens the
 * calamity's detail screen. Any exception raised while parsing or showing is logged, and no
 * notification appears.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Random
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.android.domein.pushberichten.CalamiteitBericht
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.android.util.notifications.NotificatieFactoryImpl
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.disruption.domain.model.DisruptionType
import timber.log.Timber

/**
 * The nullable parameters are forced with !!, so a null argument throws while the handler is being
 * constructed, outside the try in handleRemoteMessage.
 */
internal class CalamiteitRemoteMessageHandler(context: Context?,
                                              remoteMessageExtractor: RemoteMessageExtractor?) :
    BaseRemoteMessageHandler(context!!, remoteMessageExtractor!!) {

    private fun showCalamityNotification(pushBericht: CalamiteitBericht) {
        // When the message is no longer current, the method returns without posting anything.
        if (pushBericht.isCalamiteitNogActueel) {
            val notificationBuilder = newNotificationBuilder("calamities")
            val intent = OpenDisruption.Companion.detailActivityIntent(
                context,
                DisruptionType.CALAMITY,
                pushBericht.id
            )
            // A random action makes each intent differ from earlier ones in intent matching,
            // because extras alone do not make PendingIntents distinct when the request code is
            // always 0.
            intent.action = "" + Random().nextInt()
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before creating a
            // new one with the current extras.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE)

            notificationBuilder
                .setContentTitle(pushBericht.title)
                .setContentText(pushBericht.text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_ns_logo)
                .setWhen(System.currentTimeMillis())

            // A fixed id means a new calamity notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(NotificatieFactoryImpl.CALAMITY_NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    override fun handleRemoteMessage() {
        try {
            val pushBericht = CalamiteitBericht()

            // Null body and title become empty strings, so the message is skipped only when both
            // are empty; one empty field still proceeds.
            val body = if (remoteMessageExtractor.body != null) remoteMessageExtractor.body else ""
            val title = if (remoteMessageExtractor.title != null) remoteMessageExtractor.title else ""
            // Nothing to show without a title and a body
            if (title!!.isEmpty() && body!!.isEmpty()) {
                return
            }
            pushBericht.text = body

            val endDateString = remoteMessageExtractor.data[PUSH_CALAMITIES_END_DATE]
            // The end date must parse as a Long; for example, a missing or "abc" value throws, the
            // exception is logged at the catch, and nothing is shown.
            pushBericht.setEndDate(endDateString?.toLongOrNull() ?: throw IllegalArgumentException(
                "Missing required end date in remote message"
            ))

            // This is null when the message has no "id" field; it is passed on unchanged to the
            // detail intent.
            pushBericht.id = remoteMessageExtractor.data[PUSH_CALAMITIES_ID]
            pushBericht.van = remoteMessageExtractor.from
            pushBericht.title = title

            showCalamityNotification(pushBericht)

        } catch (e: Exception) {
            // Every exception from parsing or posting ends here, so a bad message never propagates
            // to the caller.
            Timber.e(e, "Cannot parse push message.")
        }
    }

    companion object {
        // Reserved push fields.
        private const val PUSH_CALAMITIES_ID = "id"
        private const val PUSH_CALAMITIES_END_DATE = "endDate"
    }
}
