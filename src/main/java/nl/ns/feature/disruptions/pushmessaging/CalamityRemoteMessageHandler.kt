/*
 * Turns an incoming calamity push message into a PushNotification that opens that calamity's
 * detail screen, or yields null. handleRemoteMessage reads the title, the body and the endDate and
 * id data fields. It treats the calamity as still running when its end time lies after now, and
 * passes that verdict to createNotification, which resolves the deeplink and wraps it in a
 * PendingIntent. Any exception thrown while reading or building is logged and turned into null.
 */
package nl.ns.feature.disruptions.pushmessaging

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.time.Instant
import java.time.LocalDateTime
import java.util.Random
import nl.ns.component.common.util.Constants
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import nl.ns.lib.disruption.domain.model.DisruptionType
import timber.log.Timber

/**
 * [RemoteMessageHandler] is responsible for creating PushNotifications and checking push
 * content for Calamity Push Messages.
 */
class CalamityRemoteMessageHandler(
    private val context: Context,
    private val deeplinkIntentResolver: DisruptionsDeeplinkIntentResolver,
) : RemoteMessageHandler(NotificationType.CALAMITEIT) {

    /**
     * @return a PushNotification if the given parameters are from valid incoming data
     */
    private fun createNotification(id: String, title: String, body: String, isActual: Boolean): PushNotification? {
        // An ended calamity gets no notification at all, so its deeplink is never resolved.
        if (!isActual) {
            return null
        }
        val destination = DisruptionsDestination.Detail(id = id, type = DisruptionType.CALAMITY)
        val intent = deeplinkIntentResolver.getDeeplinkIntent(destination = destination)?.apply {
            // A random action makes each Intent differ under Android's intent matching, so with
            // the shared request code 0 and FLAG_UPDATE_CURRENT a new notification gets its own
            // PendingIntent instead of updating an earlier one.
            action = Random().nextInt().toString()
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        } ?: return null
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return PushNotification("calamities", title, body, pendingIntent, 202, false)
    }

    /**
     * Checks if the push-message content is valid and for calamity, if it is create a PushNotification
     * @return a PushNotification which can be shown
     */
    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        try {
            val body = remoteMessageExtractor.body ?: ""
            val title = remoteMessageExtractor.title.orEmpty()
            // A message with both title and body empty is dropped silently, without reading the
            // data fields or logging anything.
            if (title.isNotEmpty() || body.isNotEmpty()) {
                // endDate must be epoch milliseconds written as text. A missing or non-numeric
                // value throws and is logged by the catch below. For example, "0" is the epoch,
                // which is long past, so createNotification returns null.
                val endDateString = remoteMessageExtractor.data["endDate"] as String?
                val endDate = endDateString?.toLongOrNull()
                    ?: throw IllegalArgumentException("Missing required end date in remote message")
                val calamityId = remoteMessageExtractor.data["id"] as String?
                    ?: throw IllegalArgumentException("Missing required id in remote message")
                return createNotification(
                    id = calamityId,
                    title = title,
                    body = body,
                    isActual = LocalDateTime.ofInstant(Instant.ofEpochMilli(endDate), Constants.DEFAULT_ZONE_ID)
                        .isAfter(LocalDateTime.now(Constants.DEFAULT_ZONE_ID))
                )
            }
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            Timber.e(e, "Cannot parse push message.")
        }
        return null
    }

    companion object
}
