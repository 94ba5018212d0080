/*
 * Shows guidance on locking the bike before a ride is stopped. The content is a column with a
 * header and three body texts. A bottom bar holds a primary close button and a tertiary
 * unable-to-lock button. Clicks go only through the interaction: the top bar and the close button
 * both call onExitClicked, and the other button calls onUnableToLockRideClicked. The preview
 * repeats the same layout with empty callbacks inside NesTheme.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.text.NesBody
import nl.ns.nessie.components.text.NesHeaderMedium
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun LockingInfoForStoppingRideScreen(interaction: LockingInfoForStoppingRideScreenInteraction) {
    // The scaffold's content insets are limited to the horizontal safe-drawing sides, and the
    // bottom bar pads itself for the bottom inset, so the scaffold does not apply the bottom inset
    // to the content as well.
    MainScaffold(
        content = { innerPadding ->
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
            ) {
                // With spacedBy(8.dp), this 16dp spacer plus one 8dp gap puts the header 24dp
                // below the padded top edge.
                Spacer(Modifier.height(16.dp))
                NesHeaderMedium(stringResource(R.string.maas_dott_bike_locking_info_title))
                NesBody(stringResource(R.string.maas_dott_bike_locking_info_description))
                NesBody(stringResource(R.string.maas_dott_bike_image_caption))
                NesBody(stringResource(R.string.maas_dott_bike_locking_info_image_caption))
                // The trailing spacer adds 16dp plus an 8dp gap below the last caption, so the
                // text does not sit flush against the bottom bar.
                Spacer(Modifier.height(16.dp))
            }
        },
        topBar = { SharedModalityTopAppBar(interaction::onExitClicked) },
        bottomBar = {
            BottomBar(
                runOnClose = interaction::onExitClicked,
                runOnUnableToLock = interaction::onUnableToLockRideClicked
            )
        },
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
    )
}

/**
 * The preview builds its own copy of the layout instead of calling the screen, so any change to
 * the screen's content or bars must be made here too for the preview to match.
 */
@Composable
@PreviewDayNight
fun LockingInfoForStoppingRideScreenPreview() {
    NesTheme {
        MainScaffold(
            content = { innerPadding ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(horizontal = 16.dp)
                ) {
                    Spacer(Modifier.height(16.dp))
                    NesHeaderMedium(stringResource(R.string.maas_dott_bike_locking_info_title))
                    NesBody(stringResource(R.string.maas_dott_bike_locking_info_description))
                    NesBody(stringResource(R.string.maas_dott_bike_image_caption))
                    NesBody(stringResource(R.string.maas_dott_bike_locking_info_image_caption))
                    Spacer(Modifier.height(16.dp))
                }
            },
            topBar = { SharedModalityTopAppBar {} },
            bottomBar = {
                BottomBar(
                    runOnClose = { },
                    runOnUnableToLock = { }
                )
            },
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
        )
    }
}

/**
 * Stacks the two actions on an elevated background, full width, below a divider; each button's
 * onClick is the lambda passed in.
 */
@Composable
private fun BottomBar(
    runOnClose: () -> Unit,
    runOnUnableToLock: () -> Unit,
) {
    // The background is applied before the insets padding, so the elevated colour extends under
    // the navigation bar while the buttons are kept clear of it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(NesTokens.colors.contentBackgroundElevated)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
    ) {
        NesDivider(NesDividerType.default)
        // The vertical rhythm is 12dp above the first button, 8dp between the buttons and 12dp
        // below the last one.
        Spacer(modifier = Modifier.height(12.dp))
        NesButton(
            text = stringResource(R.string.global_close),
            onClick = runOnClose,
            modifier = Modifier.padding(horizontal = 16.dp),
            type = NesButtonType.primary
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesButton(
            text = stringResource(R.string.maas_dott_bike_locking_info_unable_to_lock_bike),
            onClick = runOnUnableToLock,
            modifier = Modifier.padding(horizontal = 16.dp),
            type = NesButtonType.tertiary
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
