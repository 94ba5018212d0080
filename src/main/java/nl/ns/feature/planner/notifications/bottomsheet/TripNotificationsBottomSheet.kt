/*
 * Draws the trip notification settings sheet from a view model state and forwards every tap to the
 * interaction. The state decides which settings warning appears, the three toggle positions, the
 * save button's loading look and the pending message. The sheet shows that message in its own
 * snackbar and reports it back with onMessageToastShown.
 */
package nl.ns.feature.planner.notifications.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The sheet where the user picks which notifications a trip gets. When notifications are off for
 * the app or for the trip channel, a warning with a button to the system settings comes first.
 */
@Composable
internal fun TripNotificationsBottomSheet(
    state: TripNotificationsViewModel.State,
    interaction: TripNotificationsBottomSheetInteraction,
) {
    NesTheme {
        // remember keeps one host state across recompositions, so a snackbar that is already
        // showing is not lost.
        val snackbarHostState = remember { SnackbarHostState() }
        val message = state.messageToast?.message?.resolve()
        // Keyed on the toast, so recomposing with the same toast does not show it again; a null or
        // empty message shows nothing and is never reported as shown.
        LaunchedEffect(state.messageToast) {
            if (!message.isNullOrEmpty()) {
                snackbarHostState.showSnackbar(message)
                // Reached only after showSnackbar returns, when the snackbar is dismissed or times
                // out; a new toast or leaving composition cancels the effect before this call.
                interaction.onMessageToastShown()
            }
        }

        // The Box lets the snackbar host overlay the padded column.
        Box {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
                NesHeadingFullyOpaque(text = stringResource(R.string.save_trip_notifications_title))
                Spacer(Modifier.height(16.dp))

                // Enabled adds nothing here, so the toggle rows follow the heading directly.
                when (state.notificationState) {
                    NotificationsState.Disabled -> NotificationsWarning(
                        title = stringResource(R.string.trip_detail_notification_warning_appsettings_title),
                        message = stringResource(R.string.trip_detail_notification_warning_appsettings_message),
                        onSettingsClick = interaction::showNotificationAppSettings,
                    )
                    // Disabled links to the app notification settings, while ChannelDisabled links
                    // to the channel settings.
                    NotificationsState.ChannelDisabled -> NotificationsWarning(
                        title = stringResource(R.string.trip_detail_notification_warning_channel_title),
                        message = stringResource(R.string.trip_detail_notification_warning_channel_message),
                        onSettingsClick = interaction::showNotificationChannelSettings,
                    )
                    NotificationsState.Enabled -> Unit
                }

                // Each row's checked value comes from the state and the new value goes to the
                // interaction, which owns the toggle values.
                NesToggleRow(
                    label = stringResource(R.string.save_trip_notifications_toggle_changes_in_trip),
                    checked = state.toggleChangesInTrip,
                    onCheckedChange = interaction::onToggleChangesInTripClicked,
                )
                NesToggleRow(
                    label = stringResource(R.string.save_trip_notifications_toggle_delay_and_transfer),
                    checked = state.toggleStationsAndTransfer,
                    onCheckedChange = interaction::onToggleStationsAndTransferClicked,
                )
                NesToggleRow(
                    label = stringResource(R.string.save_trip_notifications_toggle_less_seating_availability),
                    checked = state.toggleLessSeatingAvailability,
                    onCheckedChange = interaction::onToggleLessSeatingAvailabilityClicked,
                )
                Spacer(Modifier.height(16.dp))

                NesButton(
                    text = stringResource(R.string.save_trip_notifications_button_extra_options),
                    modifier = Modifier.fillMaxWidth(),
                    type = NesButtonType.Secondary,
                    onClick = interaction::onExtraNotificationOptionsClicked,
                )
                Spacer(Modifier.height(8.dp))
                NesButton(
                    text = stringResource(R.string.save_trip_notifications_button_save_notifications),
                    modifier = Modifier.fillMaxWidth(),
                    type = NesButtonType.Primary,
                    isLoading = state.isSaving,
                    onClick = interaction::onSaveNotificationsClicked,
                )
                Spacer(Modifier.height(8.dp))
                NesButton(
                    text = stringResource(R.string.save_trip_notifications_button_cancel),
                    modifier = Modifier.fillMaxWidth(),
                    type = NesButtonType.Tertiary,
                    onClick = interaction::onCancelClicked,
                )
            }
            // As the last child of the Box it draws over the column, aligned to the bottom centre.
            NesMessageSnackbarHost(
                messageToast = state.messageToast,
                snackbarHostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Has no layout of its own, so its texts, spacers and button go straight into the caller's Column.
 */
@Composable
private fun NotificationsWarning(
    title: String,
    message: String,
    onSettingsClick: () -> Unit,
) {
    NesText(text = title, style = NesTypography.textBoldBase)
    NesText(text = message, style = NesTypography.textBase)
    Spacer(Modifier.height(8.dp))
    NesButton(
        text = stringResource(R.string.trip_detail_notification_warning_button_settings),
        type = NesButtonType.Secondary,
        onClick = onSettingsClick,
    )
    // The trailing space keeps the warning apart from the toggle rows that follow it.
    Spacer(Modifier.height(16.dp))
}
