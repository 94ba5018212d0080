/*
 * Turns a disruption push message into a PushNotification that opens either one disruption's
 * detail screen or the disruptions overview. As a side effect, it drops the topic subscription of
 * a disruption that the message reports as ended. handleRemoteMessage unsubscribes first, then
 * resolves the deeplink, tags the intent and wraps it in a PendingIntent. It returns null only
 * when no deeplink intent can be resolved.
 */
package nl.ns.feature.disruptions.pushmessaging

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.SubscribedTopicsRepository
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import nl.ns.framework.pushmessaging.topics.TopicNameGenerator
import nl.ns.lib.disruption.domain.model.DisruptionType

/**
 * [RemoteMessageHandler] is responsible for creating PushNotifications and checking push
 * content for Disruption Push Messages.
 */
class DisruptionRemoteMessageHandler(
    private val context: Context,
    private val topicNameGenerator: TopicNameGenerator,
    private val subscribedTopicsRepository: SubscribedTopicsRepository,
    private val deeplinkIntentResolver: DisruptionsDeeplinkIntentResolver,
) : RemoteMessageHandler(NotificationType.DISRUPTION) {

    /**
     * True only when the ended flag is set and StringUtil does not judge the id empty, so an empty
     * id never leads to an unsubscribe.
     */
    private fun shouldUnsubscribe(disruptionId: String, disruptionEnded: Boolean): Boolean {
        return !StringUtil.isNullOrEmpty(disruptionId) && disruptionEnded
    }

    /**
     * Checks if the push-message content is valid and for disruption, if it is create a PushNotification
     * @return a PushNotification which can be shown
     */
    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        // Title and body are passed on as they come, possibly null; nothing checks that either is
        // present.
        val title = remoteMessageExtractor.title
        val body = remoteMessageExtractor.body
        val disruptionId = remoteMessageExtractor.data["disruptionId"] as String?
        val disruptionEnded = "true".equals(
            remoteMessageExtractor.data["disruptionEnded"] as String?,
            ignoreCase = true
        )

        // The unsubscribe happens before the notification is built, and an ended disruption still
        // gets a notification.
        disruptionId?.let {
            if (shouldUnsubscribe(it, disruptionEnded)) {
                val topic = topicNameGenerator.generateDisruptionTopicName(it)
                subscribedTopicsRepository.unsubscribe(topic)
            }
        }

        val deeplinkIntent = (if (disruptionId != null) {
            deeplinkIntentResolver.getDeeplinkIntent(
                DisruptionsDestination.Detail(
                    id = disruptionId,
                    type = DisruptionType.DISRUPTION
                )
            )
        } else {
            deeplinkIntentResolver.getDeeplinkIntent(DisruptionsDestination.Overview)
        }) ?: return null

        deeplinkIntent.apply {
            // Using the current time as the action keeps this intent distinct from earlier ones,
            // so request code 0 with FLAG_UPDATE_CURRENT does not reuse an older PendingIntent.
            action = System.currentTimeMillis().toString()
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            deeplinkIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return PushNotification("disruptions", title, body, pendingIntent, 300, false)
    }
}
