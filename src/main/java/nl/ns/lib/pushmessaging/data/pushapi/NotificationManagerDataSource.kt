/*
 * Manages Android notification channels: creating per-service and fixed channels, deleting one by
 * id, and reporting for each service whether its channel is enabled. Every method requires API 26
 * (Oreo) or later.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import android.os.Build
import androidx.annotation.RequiresApi
import nl.ns.lib.pushmessaging.data.pushapi.network.response.PushServiceEntryResponse

interface NotificationManagerDataSource {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannels(
        services: List<PushServiceEntryResponse>,
    )

    @RequiresApi(Build.VERSION_CODES.O)
    fun createCustomChannels()

    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteChannel(channelId: String)

    @RequiresApi(Build.VERSION_CODES.O)
    fun getAndroidChannelPermissions(
        channels: List<PushServiceEntryResponse>,
    ): List<Pair<String, Boolean>>
}
