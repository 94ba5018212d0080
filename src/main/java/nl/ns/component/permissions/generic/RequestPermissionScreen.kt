/*
 * Builds the permission request screen and the two layout pieces it shares with the
 * refused-permission screen: a bottom button bar and a scrollable body. RequestPermissionScreen
 * takes the image, title and button texts from the generic content and the description from the
 * caller's content, and it adds a privacy statement link as the body footer. Every click goes to
 * the interaction, and the screen keeps no local state.
 */
package nl.ns.component.permissions.generic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.permissions.RequestPermissionContent
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Asks for a permission: the illustration and title of [resolvedRequestPermissionText], the
 * description of [requestPermissionContent], a link to the privacy statement and the buttons to
 * grant or decline.
 */
@Composable
fun RequestPermissionScreen(
    screenInteraction: RequestPermissionScreenInteraction,
    requestPermissionContent: RequestPermissionContent,
    resolvedRequestPermissionText: GenericRequestPermissionContent,
) {
    NesTheme {
        // The scaffold content gets the horizontal and bottom safe-drawing insets, and the top
        // edge is not inset here.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            topBar = {
                NesTopAppBar(
                    title = {},
                    style = NesTopAppBarStyle.Modal,
                    actions = { NesCloseButton(onClick = { screenInteraction.onExitClicked() }) },
                )
            },
            bottomBar = {
                PermissionButtons(
                    primaryText = stringResource(resolvedRequestPermissionText.primaryButtonText),
                    secondaryText = stringResource(resolvedRequestPermissionText.secondaryButtonText),
                    onPrimaryClick = { screenInteraction.onRequestPermissionClicked() },
                    onSecondaryClick = { screenInteraction.onCancelRequestPermissionClicked() },
                )
            },
            content = { padding ->
                PermissionBody(
                    padding = padding,
                    image = resolvedRequestPermissionText.image,
                    title = stringResource(resolvedRequestPermissionText.title),
                    description = requestPermissionContent.description,
                ) {
                    // This is the footer slot, drawn 8dp below the description.
                    Spacer(modifier = Modifier.height(8.dp))
                    // The label is one fixed string resource, whatever permission is being asked
                    // for.
                    NesButton(
                        text = stringResource(R.string.global_location_privacy_statement),
                        type = NesButtonType.tertiary,
                        onClick = { screenInteraction.onPrivacyStatementClicked() },
                    )
                }
            },
        )
    }
}

/**
 * Stacks a divider above a primary and a tertiary button. It is internal, so both permission
 * screens in this module share it.
 */
@Composable
internal fun PermissionButtons(
    primaryText: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The column pads itself by the horizontal and bottom safe-drawing insets, so the buttons stay
    // clear of the system bars and cutouts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
    ) {
        // The divider spans the full width, outside the 16dp padding around the buttons.
        NesDivider(NesDividerType.default, modifier = Modifier.fillMaxWidth())
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // The primary action comes first, and the secondary action sits 8dp below it in the
            // tertiary style.
            NesButton(text = primaryText, type = NesButtonType.primary, onClick = onPrimaryClick)
            Spacer(modifier = Modifier.height(8.dp))
            NesButton(text = secondaryText, type = NesButtonType.tertiary, onClick = onSecondaryClick)
        }
    }
}

/**
 * The image is nullable: null skips the illustration and its 40dp gap. PermissionRequiredScreen
 * passes null, so its body starts with the title.
 */
@Composable
internal fun PermissionBody(
    padding: PaddingValues,
    image: Int?,
    title: String,
    description: ResString,
    footer: @Composable () -> Unit = {},
) {
    // The order of the modifiers matters. The scaffold padding is applied outside the scroll, so
    // it stays fixed, while the 16dp padding sits inside the scroll and moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        if (image != null) {
            PermissionImage(image, modifier = Modifier.align(Alignment.CenterHorizontally))
            Spacer(modifier = Modifier.height(40.dp))
        }
        NesHeadingFullyOpaque(text = title, style = NesTypography.headingBold3xl)
        Spacer(modifier = Modifier.height(16.dp))
        // The title arrives as a String already resolved by the caller, but the description
        // ResString is resolved here.
        NesText(text = description.resolve(), style = NesTypography.textBase, color = NesTheme.colors.textBody)
        // The footer is empty by default, so callers without a footer end at the description.
        footer()
    }
}
