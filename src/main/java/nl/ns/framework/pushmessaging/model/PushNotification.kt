/*
 * Data for one notification to post; id defaults to a random value from 0 to 9999998.
 */
package nl.ns.framework.pushmessaging.model

import android.app.PendingIntent

import java.util.Random

data class PushNotification(
    val channel: String,
    val title: String?,
    val body: String?,
    val pendingIntent: PendingIntent?,
    val id: Int = Random().nextInt(9999999),
    val useBigTextStyle: Boolean = true
)
