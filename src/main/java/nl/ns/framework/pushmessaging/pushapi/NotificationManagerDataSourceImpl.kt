/*
 * Builds and manages Android notification channels for push messages. Every channel goes through
 * buildChannel, which gives it the bundled sound, lights and optional vibration.
 * createCustomChannels makes the fixed app channels from string resources, and createChannels
 * makes one channel per server-supplied service, labelled in the configured language.
 * getAndroidChannelPermissions reads those channels back by service key, so createChannels must
 * run first for the same list. All public methods need API 26 or higher.
 */
package nl.ns.framework.pushmessaging.pushapi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi

import kotlin.Pair

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.pushapi.network.response.PushServiceEntryResponse
import nl.ns.lib.pushmessaging.data.R

import notification.NotificationChannels

import support.AvoSchemaRegistry

class NotificationManagerDataSourceImpl(
    private val context: Context,
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
    private val soundAttributes: AudioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
    private val getConfiguredLanguage: GetConfiguredLanguage
) : NotificationManagerDataSource {

    /**
     * Assembles a channel with the given id, label and importance; Android shows the name and
     * description in the system notification settings.
     */
    private fun buildChannel(
        channelId: String,
        name: String,
        description: String,
        importance: Int,
        vibrate: Boolean
    ): NotificationChannel {
        // Refers to the raw sound resource through an android.resource URI built from the package
        // name and the resource id, so the system can play it for this channel.
        val defaultSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.ns_dingdong_sound)

        AvoSchemaRegistry.prepare()
        val channel = NotificationChannels.createNotificationChannel(channelId, name, importance)
        channel.description = description
        // Sound is set at creation because Android ignores later sound changes on a channel that
        // already exists.
        channel.setSound(defaultSound, soundAttributes)
        // When vibrate is false nothing is called, so vibration stays at the channel's default.
        if (vibrate) {
            channel.enableVibration(true)
        }
        channel.enableLights(true)
        return channel
    }

    /**
     * A channel counts as enabled unless its importance is IMPORTANCE_NONE, which is how Android
     * records a channel the user blocked.
     */
    private fun isChannelEnabled(channel: NotificationChannel) = channel.importance != NotificationManager.IMPORTANCE_NONE

    @RequiresApi(Build.VERSION_CODES.O)
    override fun createChannels(services: List<PushServiceEntryResponse>) {
        // Each service gets a channel whose id is its serviceKey, so later lookups by serviceKey
        // find it. Re-creating an existing id updates only its name and description and keeps the
        // user's settings.
        for (service in services) {
            // Name and description both use the Dutch text when the configured language is NL, and
            // the English text for any other language.
            notificationManager.createNotificationChannel(
                buildChannel(
                    service.serviceKey,
                    if (getConfiguredLanguage() == Language.NL) service.descriptions.nl else service.descriptions.en,
                    if (getConfiguredLanguage() == Language.NL) service.descriptions.nl else service.descriptions.en,
                    NotificationManager.IMPORTANCE_HIGH,
                    true
                )
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun createCustomChannels() {
        // Registers five fixed ids; calling this again re-registers the same ids, which Android
        // treats as an update of name and description.
        notificationManager.createNotificationChannel(
            buildChannel(
                "trips",
                context.getString(R.string.notification_channel_trips),
                context.getString(R.string.notification_channel_trips_description),
                NotificationManager.IMPORTANCE_HIGH,
                true
            )
        )
        notificationManager.createNotificationChannel(
            buildChannel(
                "calamities",
                context.getString(R.string.notification_channel_calamities),
                context.getString(R.string.notification_channel_calamities_description),
                NotificationManager.IMPORTANCE_HIGH,
                true
            )
        )
        notificationManager.createNotificationChannel(
            buildChannel(
                "disruptions",
                context.getString(R.string.notification_channel_disruptions),
                context.getString(R.string.notification_channel_disruptions_description),
                NotificationManager.IMPORTANCE_HIGH,
                true
            )
        )
        // Background updates use low importance with no vibration, and the same string serves as
        // both name and description.
        notificationManager.createNotificationChannel(
            buildChannel(
                "backgroundUpdates",
                context.getString(R.string.notification_channel_background),
                context.getString(R.string.notification_channel_background),
                NotificationManager.IMPORTANCE_LOW,
                false
            )
        )
        // Feedback is also low importance with no vibration.
        notificationManager.createNotificationChannel(
            buildChannel(
                "feedback",
                context.getString(R.string.notification_channel_feedback),
                context.getString(R.string.notification_channel_feedback_description),
                NotificationManager.IMPORTANCE_LOW,
                false
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun deleteChannel(channelId: String) {
        // Removes the channel with this id; the repository uses it to drop channels for excluded
        // service keys.
        notificationManager.deleteNotificationChannel(channelId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun getAndroidChannelPermissions(channels: List<PushServiceEntryResponse>): List<Pair<String, Boolean>> {
        val result = mutableListOf<Pair<String, Boolean>>()
        // The result keeps the input order, with one pair of serviceKey and enabled flag per
        // entry; for example, a service whose channel the user blocked gives (serviceKey, false).
        for (channel in channels) {
            val androidChannel = notificationManager.getNotificationChannel(channel.serviceKey)
            result.add(Pair(channel.serviceKey, isChannelEnabled(androidChannel!!)))
        }
        return result
    }
}
