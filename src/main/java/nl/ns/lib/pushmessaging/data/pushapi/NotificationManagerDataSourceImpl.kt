/*
 * Builds and manages Android notification channels through the system NotificationManager.
 * Server-supplied push services become high-importance channels keyed by service key and labelled
 * in the configured language, while four fixed channels use localized resource strings. Every
 * channel goes through createChannel, which attaches the bundled sound, lights and optional
 * vibration. Enabled state is read back by channel id, so getAndroidChannelPermissions expects
 * createChannels to have run for the same services first.
 */
package nl.ns.lib.pushmessaging.data.pushapi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.pushmessaging.data.R
import nl.ns.lib.pushmessaging.data.pushapi.network.response.PushServiceEntryResponse

/**
 * Context supplies the notification service, string resources and the package name for the sound
 * URI. The manager and audio attributes default from it but can be injected.
 */
internal class NotificationManagerDataSourceImpl(
    private val context: Context,
    private val notificationManager: NotificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager,
    private val soundAttributes: AudioAttributes = AudioAttributes
        .Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build(),
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : NotificationManagerDataSource {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun createChannels(
        services: List<PushServiceEntryResponse>,
    ) {
        // Re-creating an existing id updates its name and description, while Android keeps the
        // user's importance and sound choices.
        services.forEach {
            notificationManager.createNotificationChannel(
                createChannel(
                    channelId = it.serviceKey,
                    name = if (getConfiguredLanguage() == Language.NL) {
                        it.descriptions.nl
                    } else {
                        it.descriptions.en
                    },
                    description = if (getConfiguredLanguage() == Language.NL) {
                        it.descriptions.nl
                    } else {
                        it.descriptions.en
                    },
                    importance = NotificationManager.IMPORTANCE_HIGH,
                ),
            )
        }
    }

    /**
     * Creates the fixed channels for trips, calamities, disruptions and background updates.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun createCustomChannels() {
        // The three alerting channels use high importance with vibration. Background updates below
        // stay low-importance without vibration and reuse the title as description.
        notificationManager.createNotificationChannel(
            createChannel(
                "trips",
                context.getString(R.string.notification_channel_trips),
                context.getString(R.string.notification_channel_trips_description),
                NotificationManager.IMPORTANCE_HIGH,
                true,
            ),
        )
        notificationManager.createNotificationChannel(
            createChannel(
                "calamities",
                context.getString(R.string.notification_channel_calamities),
                context.getString(R.string.notification_channel_calamities_description),
                NotificationManager.IMPORTANCE_HIGH,
                true,
            ),
        )
        notificationManager.createNotificationChannel(
            createChannel(
                "disruptions",
                context.getString(R.string.notification_channel_disruptions),
                context.getString(R.string.notification_channel_disruptions_description),
                NotificationManager.IMPORTANCE_HIGH,
                true,
            ),
        )
        notificationManager.createNotificationChannel(
            createChannel(
                "backgroundUpdates",
                context.getString(R.string.notification_channel_background),
                context.getString(R.string.notification_channel_background),
                NotificationManager.IMPORTANCE_LOW,
                false,
            ),
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun deleteChannel(channelId: String) {
        notificationManager.deleteNotificationChannel(channelId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun getAndroidChannelPermissions(
        channels: List<PushServiceEntryResponse>,
    ): List<Pair<String, Boolean>> {
        // The non-null assertion throws if a service key has no channel, for example before
        // createChannels ran or after deleteChannel removed it.
        return channels.map { it.serviceKey to isChannelEnabled(notificationManager.getNotificationChannel(it.serviceKey)!!) }
    }

    @Suppress("SameParameterValue")
    private fun createChannel(
        channelId: String,
        name: String,
        description: String,
        importance: Int,
        vibrate: Boolean = true,
    ): NotificationChannel {
        // Builds an android.resource URI from the package name and raw resource id, pointing at
        // the bundled sound.
        val soundUri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.packageName + "/" + R.raw.ns_dingdong_sound,
        )

        return NotificationChannel(channelId, name, importance).apply {
            this.description = description
            setSound(soundUri, soundAttributes)
            // With vibrate false nothing is called, leaving vibration at the channel default.
            if (vibrate) {
                enableVibration(true)
            }
            enableLights(true)
        }
    }

    /**
     * A channel counts as enabled unless its importance is none, so low-importance channels still
     * report true.
     */
    private fun isChannelEnabled(channel: NotificationChannel): Boolean =
        channel.importance != NotificationManager.IMPORTANCE_NONE
}
