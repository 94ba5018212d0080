/*
 * Draws the Compose screen shown when a notification channel is needed, in the same scaffold shape
 * as the enable screen: a modal top bar with a close button, a bottom bar with enable and cancel
 * buttons, and a body with a title and description. Here the description and the cancel label both
 * come from the content object, so each caller can word them, while the title and primary label
 * are fixed resources. Each button only forwards its click to the interaction.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.permissions.NotificationChannelRequiredContent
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

@Composable
internal fun NotificationChannelRequiredScreen(
    interaction: NotificationChannelRequiredScreenInteraction,
    content: NotificationChannelRequiredContent
) {
    NesTheme {
        // Content is passed on as is; unlike the enable screen, no channel name is formatted into
        // the description.
        screenContent(
            interaction = interaction,
            content = content
        )
    }
}

@Composable
@PreviewDayNight
internal fun NotificationChannelRequiredScreenPreview() {
    // Uses a no-op interaction and null analytics so the preview renders without a view model.
    NotificationChannelRequiredScreen(
        interaction = NoOpNotificationChannelRequiredScreenInteraction.INSTANCE,
        content = NotificationChannelRequiredContent(
            description = ResString.ResId(R.string.notification_channel_required_content),
            analytics = null
        )
    )
}

@Composable
private fun screenContent(
    interaction: NotificationChannelRequiredScreenInteraction,
    content: NotificationChannelRequiredContent
) {
    // Content insets cover only the horizontal and bottom sides, leaving the top to the app bar.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = {
            TopAppBar(interaction)
        },
        bottomBar = {
            ActionButtons(interaction, content)
        },
        content = { padding ->
            ScreenBody(
                padding = padding,
                content = content
            )
        }
    )
}

@Composable
private fun TopAppBar(
    interaction: NotificationChannelRequiredScreenInteraction
) {
    NesTopAppBar(
        title = {},
        style = NesTopAppBarStyle.Modal,
        actions = {
            CloseButton(interaction, this)
        }
    )
}

/**
 * Takes the app bar scope as a plain parameter rather than a receiver and calls NesCloseButton on
 * it, since that function needs NesAppBarScope; the actions lambda passes its own receiver as
 * this.
 */
@Composable
private fun CloseButton(
    interaction: NotificationChannelRequiredScreenInteraction,
    scope: NesAppBarScope
) {
    scope.NesCloseButton(
        onClick = { interaction.onExitClicked() }
    )
}

@Composable
private fun ActionButtons(
    interaction: NotificationChannelRequiredScreenInteraction,
    content: NotificationChannelRequiredContent
) {
    // Padding for horizontal and bottom safe-drawing insets keeps the buttons clear of system bars
    // and cutouts, while the divider spans the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
    ) {
        NesDivider(type = NesDividerType.Default)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
        ) {
            // With no spacer above it, the primary button sits 12dp below the divider, 8dp less
            // than on the enable screen.
            NesButton(
                text = stringResource(id = R.string.notification_channel_required_primary_button),
                type = NesButtonType.Primary,
                onClick = { interaction.onEnableNotificationChannelClicked() }
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The label is resolved from the content, so it can differ between callers.
            NesButton(
                text = content.cancelButtonText.resolve(),
                type = NesButtonType.Tertiary,
                onClick = { interaction.onCancelNotificationChannelClicked() }
            )
        }
    }
}

@Composable
private fun ScreenBody(
    padding: PaddingValues,
    content: NotificationChannelRequiredContent
) {
    // Scaffold padding and the 16dp horizontal padding are applied before verticalScroll, so the
    // margins stay outside the scrolling area and a long description scrolls instead of being cut
    // off.
    Column(
        modifier = Modifier
            .padding(padding).padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(id = R.string.notification_channel_required_title),
            style = NesTypography.headingBold3xl
        )
        // The 16dp top padding gives the same gap between title and description that a spacer
        // gives on the enable screen.
        NesText(
            text = content.description.resolve(),
            modifier = Modifier.padding(top = 16.dp),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
    }
}

val requiredScreenLambda: @Composable RowScope.() -> Unit = {

}
