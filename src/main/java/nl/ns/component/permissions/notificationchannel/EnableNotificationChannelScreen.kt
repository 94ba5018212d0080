/*
 * Draws the Compose screen that asks the user to turn on a notification channel, inside the app
 * theme. The entry point resolves the description once, then hands it with the interaction to a
 * scaffold: the top bar holds a close button, the bottom bar holds the enable and cancel buttons,
 * and the body shows the illustration, title and description. Every button only forwards its click
 * to the interaction, and the screen keeps no state of its own.
 */
package nl.ns.component.permissions.notificationchannel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.permissions.EnableNotificationChannelContent
import nl.ns.component.permissions.generic.PermissionImage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesAppBarScope
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Suppress("ForbiddenComment")
@Composable
internal fun EnableNotificationChannelScreen(
    interaction: EnableNotificationChannelScreenInteraction,
    content: EnableNotificationChannelContent,
    notificationChannelName: String,
) {
    NesTheme {
        // The description is resolved here, before layout, because only this level knows the
        // channel name; any non-resource description passes through unchanged and ignores the
        // name, so it must already hold whatever channel text it needs.
        ScreenContent(
            interaction = interaction,
            description = when (content.description) {
                // Resource descriptions get the channel name filled in as format argument
                is ResString.ResId -> ResString.String(
                    LocalContext.current.getString(content.description.res, notificationChannelName)
                )

                else -> content.description
            },
        )
    }
}

@Composable
@PreviewDayNight
internal fun EnableNotificationChannelScreenPreview() {
    // Uses a no-op interaction and null analytics so the preview renders without a view model; the
    // sample channel name is passed as the format argument of the resource description.
    EnableNotificationChannelScreen(
        interaction = NoOpEnableNotificationChannelScreenInteraction.INSTANCE,
        content = EnableNotificationChannelContent(
            description = ResString.ResId(R.string.forgotten_checkout_enable_notification_channel_description),
            analytics = null
        ),
        notificationChannelName = "Check-in/Check-out messages"
    )
}

@Composable
private fun ScreenContent(
    interaction: EnableNotificationChannelScreenInteraction,
    description: ResString,
) {
    // Content insets cover only the horizontal and bottom sides, leaving the top to the app bar;
    // the bottom bar pads for the same sides itself.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = {
            TopAppBarContent(interaction)
        },
        bottomBar = {
            BottomActionsContent(interaction)
        },
        content = { padding ->
            MainColumnContent(
                padding = padding,
                description = description
            )
        },
    )
}

@Composable
private fun TopAppBarContent(interaction: EnableNotificationChannelScreenInteraction) {
    // Modal style with an empty title, so the close button is the only visible element.
    NesTopAppBar(
        style = NesTopAppBarStyle.Modal,
        title = {},
        actions = { CloseButtonContent(interaction) }
    )
}

/**
 * Declared as an extension on NesAppBarScope because NesCloseButton needs that receiver, which the
 * actions lambda of the top bar supplies.
 */
@Composable
private fun NesAppBarScope.CloseButtonContent(interaction: EnableNotificationChannelScreenInteraction) {
    NesCloseButton(onClick = { interaction.onExitClicked() })
}

@Composable
private fun BottomActionsContent(interaction: EnableNotificationChannelScreenInteraction) {
    // Padding for horizontal and bottom safe-drawing insets keeps the buttons clear of system bars
    // and cutouts, while the divider still spans the full width above the padded button column.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
    ) {
        NesDivider(NesDividerType.default, modifier = Modifier.fillMaxWidth())
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
        ) {
            // This spacer adds 8dp to the 12dp column padding, so the primary button starts 20dp
            // below the divider.
            Spacer(modifier = Modifier.height(8.dp))
            NesButton(
                text = stringResource(R.string.notification_channel_enable_notification_channel_primary_button),
                type = NesButtonType.primary,
                onClick = { interaction.onEnableNotificationChannelClicked() }
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Cancel uses the tertiary style and only reports the click; closing the screen is
            // left to the interaction.
            NesButton(
                text = stringResource(R.string.notification_channel_enable_notification_channel_secondary_button),
                type = NesButtonType.tertiary,
                onClick = { interaction.onCancelEnableNotificationChannelClicked() }
            )
        }
    }
}

@Composable
private fun MainColumnContent(
    padding: PaddingValues,
    description: ResString,
) {
    // Scaffold padding is applied first, then 16dp on every side, so content clears both bars with
    // a margin; this column does not scroll.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .padding(16.dp)) {
        // The illustration is centred horizontally while the title and description below stay
        // start-aligned.
        PermissionImage(
            nl.ns.component.permissions.R.drawable.illustration_notifications,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // 40dp separates the illustration from the title and 16dp separates the title from the
        // description.
        Spacer(modifier = Modifier.height(40.dp))
        NesHeadingFullyOpaque(
            text = stringResource(R.string.notification_channel_enable_notification_channel_title),
            style = NesTypography.headingBold3xl
        )
        Spacer(modifier = Modifier.height(16.dp))
        NesText(
            text = description.resolve(),
            style = NesTypography.textBase,
            color = NesTheme.colors.textBody
        )
    }
}

val enableChannelScreenLambda: @Composable RowScope.() -> Unit = {

}
