/*
 * Maps a nullable NotificationsState to an inline warning and picks the title, message and
 * settings target from the state. Both warnings use the same button label, and only the settings
 * screen the button opens differs.
 */
package nl.ns.component.permissions.notifications.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType

/**
 * Warns that notifications are off, for the whole app or for its channel, with a button to the
 * settings that turn them on again. Nothing is shown while notifications are enabled or the state
 * is not known yet.
 */
@Composable
fun NotificationsStateMessage(
    state: NotificationsState?,
    modifier: Modifier = Modifier,
    interaction: NotificationsStateInteraction,
) {
    // The when is exhaustive without an else, so a new NotificationsState value must get a branch
    // here.
    when (state) {
        // When notifications are off for the whole app, the button opens the app notification
        // settings.
        NotificationsState.Disabled -> NesMessageInline(
            type = NesMessageInlineType.Warning,
            label = stringResource(R.string.trip_detail_notification_warning_appsettings_title),
            modifier = modifier,
            subtext = stringResource(R.string.trip_detail_notification_warning_appsettings_message),
            buttonLabel = stringResource(R.string.trip_detail_notification_warning_button_settings),
            onButtonClick = interaction::showNotificationAppSettings,
        )
        // When only the channel is off, the button opens that channel's settings instead.
        NotificationsState.ChannelDisabled -> NesMessageInline(
            type = NesMessageInlineType.Warning,
            label = stringResource(R.string.trip_detail_notification_warning_channel_title),
            modifier = modifier,
            subtext = stringResource(R.string.trip_detail_notification_warning_channel_message),
            buttonLabel = stringResource(R.string.trip_detail_notification_warning_button_settings),
            onButtonClick = interaction::showNotificationChannelSettings,
        )
        // Null is grouped with Enabled, so an unknown state draws nothing rather than a warning.
        NotificationsState.Enabled, null -> Unit
    }
}
