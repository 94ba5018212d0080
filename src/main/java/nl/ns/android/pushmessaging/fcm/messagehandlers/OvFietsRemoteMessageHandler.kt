/*
 * Turns an OV_FIETS push message into a notification that opens MijnNsActivity when tapped, or
 * returns null when the message data lacks a title or body. handleRemoteMessage reads the data map
 * first and builds the PendingIntent through createPendingIntent only once both texts are present.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import nl.ns.feature.mijnns.mijnns.MijnNsActivity
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification

class OvFietsRemoteMessageHandler(private val context: Context) : RemoteMessageHandler(NotificationType.OV_FIETS) {
    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, MijnNsActivity::class.java)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent
        // before a new one is made, and FLAG_IMMUTABLE stops receivers from changing it.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        val title = remoteMessageExtractor.data["title"] ?: ""
        val body = remoteMessageExtractor.data["body"] ?: ""
        val serviceKey = remoteMessageExtractor.data["serviceKey"] ?: ""

        // A missing serviceKey just becomes an empty string. Only a missing or empty title or body
        // suppresses the notification.
        return if (title.isNotEmpty() && body.isNotEmpty()) {
            PushNotification(serviceKey, title, body, createPendingIntent())
        } else {
            null
        }
    }
}
