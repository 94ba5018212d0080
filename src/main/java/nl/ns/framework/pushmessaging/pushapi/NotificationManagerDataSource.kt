/*
 * Declares the notification-channel operations the push repository needs, each requiring API 26
 * (Android O) or higher, where channels exist. getAndroidChannelPermissions pairs each service key
 * with whether its channel is enabled.
 */
package nl.ns.framework.pushmessaging.pushapi

import android.os.Build

import androidx.annotation.RequiresApi

import kotlin.Pair

import nl.ns.framework.pushmessaging.pushapi.network.response.PushServiceEntryResponse

interface NotificationManagerDataSource {

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannels(services: List<PushServiceEntryResponse>)

    @RequiresApi(Build.VERSION_CODES.O)
    fun createCustomChannels()

    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteChannel(channelId: String)

    @RequiresApi(Build.VERSION_CODES.O)
    fun getAndroidChannelPermissions(channels: List<PushServiceEntryResponse>): List<Pair<String, Boolean>>
}
