/*
 * Builds the Compose UI for setting up notifications on one journey. JourneyNotificationScreen
 * unwraps a nullable state and passes its journey, notification settings, saving flag and
 * permission state to JourneyNotificationView. That view stacks a permission message, the journey
 * header, one toggle per setting, a save button and a feedback section in a single scrolling
 * column. No UI state is kept here: every toggle change, save, feedback tap and settings request
 * goes to the one JourneyNotificationInteraction, so shown values change only when the caller
 * supplies a new state. JourneyHeader and JourneyView draw the date and route rows and are reused
 * by the preview.
 */
package nl.ns.android.activity.journeynotifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Instant
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.ui.NotificationsStateInteraction
import nl.ns.component.permissions.notifications.ui.NotificationsStateMessage
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesToggle
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Puts the journey date as subtle small text above the route rows, with 16 dp between them.
 */
@Composable
fun JourneyHeader(
    modifier: Modifier = Modifier,
    journey: Journey,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = journey.date,
            color = NesTheme.colors.textSubtle,
            style = NesTypography.textSm,
        )
        JourneyView(
            modifier = Modifier.padding(top = 16.dp),
            journey = journey,
        )
    }
}

/**
 * Draws an empty full-width box while state is null, so the screen can be shown before data
 * arrives.
 */
@Composable
fun JourneyNotificationScreen(
    modifier: Modifier = Modifier,
    state: State?,
    interaction: JourneyNotificationInteraction,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Inside run, journey, notifs, isSaving and notificationsState are read from the state
        // receiver, with notifs passed on as notificationSettings.
        state?.run {
            JourneyNotificationView(
                journey = journey,
                notificationSettings = notifs,
                isSaving = isSaving,
                notificationsState = notificationsState,
                interaction = interaction,
            )
        }
    }
}

/**
 * The caller's modifier is applied before verticalScroll and the 16 dp side padding, so the whole
 * content scrolls as one unit, including both buttons.
 */
@Composable
fun JourneyNotificationView(
    modifier: Modifier = Modifier,
    journey: Journey,
    notificationSettings: List<NotificationSetting>,
    isSaving: Boolean,
    notificationsState: NotificationsState,
    interaction: JourneyNotificationInteraction,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NotificationsStateMessage(
            modifier = Modifier.padding(top = 24.dp),
            state = notificationsState,
            interaction = object : NotificationsStateInteraction {
                override fun showNotificationAppSettings() {
                    interaction.showNotificationAppSettings()
                }

                override fun showNotificationChannelSettings() {
                    interaction.showNotificationChannelSettings()
                }
            },
        )
        JourneyHeader(
            modifier = Modifier.padding(vertical = 24.dp),
            journey = journey,
        )
        NesDivider(NesDividerType.Default)
        Column(
            modifier = Modifier.padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesText(
                text = stringResource(R.string.trip_detail_notifications_setup_body),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
            Column(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Adds one toggle per setting in list order; an empty list leaves only the body
                // text above the save button. Each change reports the setting's type with the
                // requested value, and the toggle shows that value only once the caller passes an
                // updated list.
                notificationSettings.forEach { notificationSetting ->
                    Toggle(
                        title = stringResource(notificationSetting.descriptionResId),
                        checked = notificationSetting.enabled,
                        onCheckedChange = {
                            interaction.onNotificationCheckedChange(
                                notificationSetting.type,
                                it
                            )
                        },
                    )
                }
            }
        }
        // isProgressing follows isSaving, so the button's progress look tracks the caller's save
        // state; the tap itself is forwarded to onSaveButtonSelected.
        NesButton(
            title = stringResource(R.string.trip_detail_notifications_setup_button),
            modifier = Modifier.fillMaxWidth(),
            isProgressing = isSaving,
            type = NesButtonType.Primary,
            onSelected = { interaction.onSaveButtonSelected() },
        )
        NesText(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.trip_detail_notifications_setup_provide_feedback_heading),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
        NesButton(
            title = stringResource(R.string.trip_detail_notifications_setup_footer_button_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            type = NesButtonType.Secondary,
            onSelected = { interaction.onFeedbackButtonSelected() },
        )
    }
}

/**
 * Previews only the header, not the full screen, with a fixed journey whose departure and arrival
 * use the same instant.
 */
@Composable
@Preview(locale = "EN")
fun JourneyScreenPreview() {
    NesTheme {
        JourneyHeader(
            journey = Journey(
                date = "wo 29 nov '23",
                fromStation = "Utrecht Centraal",
                toStation = "Naarden - Bussum",
                fromTime = Instant.fromEpochMilliseconds(1700984700977),
                toTime = Instant.fromEpochMilliseconds(1700984700977),
            ),
        )
    }
}

/**
 * Shows a departure row followed by an arrival row; both get an empty addButtonSelected lambda, so
 * that button does nothing from here.
 */
@Composable
fun JourneyView(
    modifier: Modifier = Modifier,
    journey: Journey,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesRoute(
            type = NesBoneType.Departure,
            stationName = journey.fromStation,
            time = journey.fromTime,
            addButtonSelected = { },
        )
        NesRoute(
            type = NesBoneType.Arrival,
            stationName = journey.toStation,
            time = journey.toTime,
            addButtonSelected = { },
        )
    }
}

/**
 * Both the row and the inner NesToggle report changes. A row tap sends the inverse of checked, so
 * false requests true, while the switch passes its own value through. Neither stores the result,
 * so the display stays as given until checked changes.
 */
@Composable
fun Toggle(
    title: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
) {
    Row(
        modifier = Modifier
            .clickable(onClick = {
                onCheckedChange(!checked)
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1F) lets the title take all remaining width, which pushes the switch to the row's
        // end; both are centred vertically even though the row aligns to the top.
        NesText(
            modifier = Modifier
                .weight(1F)
                .align(Alignment.CenterVertically),
            text = title,
            color = if (checked) NesTheme.colors.formValChecked else NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
        NesToggle(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            value = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}
