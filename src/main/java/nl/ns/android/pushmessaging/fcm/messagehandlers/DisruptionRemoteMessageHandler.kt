/*
 * Handles a general disruption push. It records an analytics screen view and, if the message marks
 * a disruption as ended, unsubscribes from that disruption's topic. It then posts a notification
 * that opens the disruption's detail screen when an id is present, or the overview otherwise. The
 * three collaborators are injected lazily through Koin.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import nl.ns.android.activity.storingen.OpenDisruption
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.pushmessaging.domain.SubscribedTopicsRepository
import nl.ns.lib.pushmessaging.domain.topics.TopicNameGenerator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DisruptionRemoteMessageHandler(context: Context?,
                                              remoteMessageExtractor: RemoteMessageExtractor?) :
    BaseRemoteMessageHandler(context!!, remoteMessageExtractor!!), KoinComponent {
    /**
     * by inject() resolves on first use, so Koin must be started before handleRemoteMessage runs.
     */
    private val analyticsTracker: AnalyticsTracker by inject()
    private val topicNameGenerator: TopicNameGenerator by inject()
    private val subscribedTopicsRepository: SubscribedTopicsRepository by inject()

    /**
     * True only for a non-empty id together with an ended flag.
     */
    private fun isEndedDisruption(disruptionId: String, disruptionEnded: Boolean): Boolean{
        return !StringUtil.isNullOrEmpty(disruptionId) && disruptionEnded
    }

    override fun handleRemoteMessage() {
        analyticsTracker.trackLegacyScreenView("LandelijkePushReceived")
        val notificationBuilder = newNotificationBuilder("disruptions")
        val disruptionId = remoteMessageExtractor.data["disruptionId"]
        // Any casing of "true" counts as ended; a missing or other value counts as not ended.
        val disruptionEnded = "true".equals(remoteMessageExtractor.data["disruptionEnded"], true)
        // Example: disruptionId="abc" with disruptionEnded="TRUE" unsubscribes from the topic
        // generated for "abc", and the notification is still posted afterwards.
        if (disruptionId != null && isEndedDisruption(disruptionId, disruptionEnded)) {
            val topicName = topicNameGenerator.generateDisruptionTopicName(disruptionId)
            subscribedTopicsRepository.unsubscribe(topicName)
        }
        notificationBuilder.setContentTitle(remoteMessageExtractor.title)
        notificationBuilder.setContentText(remoteMessageExtractor.body)
        // This starts as the overview; any non-null id, even an empty one, switches it to the
        // detail screen.
        var intent = OpenDisruption.Companion.overviewActivityIntent(context)
        if (disruptionId != null) {
            intent = OpenDisruption.Companion.detailActivityIntent(
                context,
                DisruptionType.DISRUPTION,
                disruptionId
            )
        }
        // The timestamp as action keeps each intent distinct from earlier ones, since the request
        // code is always 0.
        intent.action = "" + System.currentTimeMillis()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        )
        // A fixed id makes each disruption push replace the previous disruption notification.
        val disruptionsNotificationId = 300
        notificationManager.notify(disruptionsNotificationId, notificationBuilder.build())
    }

}
