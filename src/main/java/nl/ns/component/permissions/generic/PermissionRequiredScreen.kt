/*
 * Renders the refused-permission screen by filling the shared PermissionButtons and PermissionBody
 * with text from two content objects. The title and primary button text are string resources read
 * through stringResource, while the cancel text and description are ResStrings resolved during
 * composition. All three user actions go straight to the interaction.
 */
package nl.ns.component.permissions.generic

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.component.permissions.PermissionRequiredContent
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.theme.NesTheme

/**
 * Shown after a permission was refused: explains with [permissionRequiredContent] why it is
 * needed, with a button to grant it after all (title and button text from
 * [genericPermissionRequiredContent]) and one to cancel.
 */
@Composable
fun PermissionRequiredScreen(
    interaction: PermissionRequiredScreenInteraction,
    permissionRequiredContent: PermissionRequiredContent,
    genericPermissionRequiredContent: GenericPermissionRequiredContent,
) {
    NesTheme {
        // Only the horizontal and bottom safe-drawing insets are given to the content, and the top
        // edge is not inset here. The close button calls onExitClicked, which is separate from the
        // cancel button's onCancelRequestPermissionClicked, so callers can treat closing and
        // cancelling differently.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            topBar = {
                NesTopAppBar(
                    title = {},
                    style = NesTopAppBarStyle.Modal,
                    actions = { NesCloseButton(onClick = { interaction.onExitClicked() }) },
                )
            },
            bottomBar = {
                PermissionButtons(
                    primaryText = stringResource(genericPermissionRequiredContent.primaryButtonText),
                    secondaryText = permissionRequiredContent.cancelButtonText.resolve(),
                    onPrimaryClick = { interaction.onRequestPermissionClicked() },
                    onSecondaryClick = { interaction.onCancelRequestPermissionClicked() },
                )
            },
            content = { padding ->
                PermissionBody(
                    padding = padding,
                    image = null,
                    title = stringResource(genericPermissionRequiredContent.title),
                    description = permissionRequiredContent.description,
                )
            },
        )
    }
}
