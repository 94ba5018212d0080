/*
 * Renders a ride-finished confirmation page as a stateless composable that depends only on a view
 * model State and an interaction object. The only value read from State is elapsedTime, which goes
 * unchanged to Counter. Each tap goes to one of the three
 * ActiveBookingStoppedConfirmationScreenInteraction callbacks, so any navigation happens outside
 * this file. Two previews render the screen with a fixed time and callbacks that do nothing.
 */
package nl.ns.feature.welnetia.sharedmodality.postbooking.ui

import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.ns.feature.welnetia.sharedmodality.postbooking.ActiveBookingStoppedConfirmationViewModel
import nl.ns.feature.welnetia.sharedmodality.use.ui.Counter
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText

/**
 * Silences the DesignSystem lint check for the whole function, which mixes the androidx Card and
 * Image with Nes components.
 */
@SuppressLint("DesignSystem")
@Composable
internal fun ActiveBookingStoppedConfirmationScreen(
    state: ActiveBookingStoppedConfirmationViewModel.State,
    interaction: ActiveBookingStoppedConfirmationScreenInteraction
) {
    // The theme is applied here, so NesTokens and nesShapes resolve correctly even when a caller
    // adds no theme of its own.
    NesTheme {
        // With safeDrawing insets, innerPadding keeps the content clear of system bars and
        // cutouts, and the outer Column must apply it.
        NesScaffold(
            topBar = {
                Card(modifier = Modifier.padding(0.dp), elevation = 24.dp) {
                    // The close button sits inside a Card with 24dp elevation, which raises the
                    // top bar over the content below it.
                    NesButton(
                        text = stringResource(id = R.string.global_close),
                        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault).padding(16.dp),
                        onClick = { interaction.onCloseScreenClicked() }
                    )
                }
            },
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
            contentWindowInsets = WindowInsets.safeDrawing,
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Draws a full-width line between the top bar and the page content.
                NesDivider(NesDividerType.Default, Modifier.fillMaxWidth())
                // The inner Column draws its own background and padding, so the divider above can
                // stay edge to edge while the content gets 16dp side insets.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(NesTokens.colors.contentBackgroundDefault)
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f, fill = false) lets the image take at most the leftover height
                    // without claiming all of it, so it shrinks on short screens and leaves room
                    // for the text and links.
                    Image(
                        painter = painterResource(id = nl.ns.feature.welnetia.R.drawable.ride_stopped_confirmation_onboardings),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f, false)
                            .align(Alignment.CenterHorizontally)
                    )
                    // Uses the heading2 style with 32dp above and 16dp below, separating the image
                    // from the time counter.
                    NesHeading(
                        text = stringResource(id = R.string.shared_modality_finished_ride_title),
                        style = NesTokens.typography.heading2.toTextStyle(),
                        modifier = Modifier.padding(top = 32.dp, bottom = 16.dp)
                    )
                    // The counter gets a 2dp subtle border with the large shape, and it shows
                    // elapsedTime exactly as formatted by the view model.
                    Counter(
                        modifier = Modifier.fillMaxWidth()
                            .border(2.dp, NesTokens.colors.contentBorderAlphaSubtle, nesShapes.large),
                        elapsedTime = state.elapsedTime
                    )
                    // A smaller heading4 subtitle starts the follow-up section, with 32dp of space
                    // above it.
                    NesHeading(
                        text = stringResource(id = R.string.shared_modality_finished_ride_subtitle),
                        style = NesTokens.typography.heading4.toTextStyle(),
                        modifier = Modifier.padding(top = 32.dp)
                    )
                    NesText(
                        text = stringResource(R.string.shared_modality_finished_ride_message),
                        style = NesTokens.typography.bodyDefault,
                        color = NesTokens.colors.contentTextStrong,
                    )

                    // The whole row is clickable and calls onMyNsClicked, and its chevron icon
                    // marks a link inside the app.
                    NesListItem(
                        label = stringResource(R.string.shared_modality_finished_ride_go_to_my_ns_business),
                        endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
                        modifier = Modifier.clickable { interaction.onMyNsClicked() }
                    )

                    // Separates the two link rows.
                    NesDivider(NesDividerType.Default, Modifier.fillMaxWidth())

                    // The whole row is clickable and calls onNsGoClicked, and it shows the
                    // external icon instead of a chevron.
                    NesListItem(
                        label = stringResource(R.string.shared_modality_finished_ride_go_to_ns_go),
                        endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                        modifier = Modifier.clickable { interaction.onNsGoClicked() }
                    )
                }
            }
        }
    }
}

/**
 * This preview uses the fixed time "11:07" and the no-op callbacks, so it renders without a view
 * model.
 */
@Composable
@PreviewDayNight
internal fun ActiveBookingStoppedConfirmationScreenLargeScreenPreview() {
    // This second NesTheme wraps the one the screen already applies.
    NesTheme {
        ActiveBookingStoppedConfirmationScreen(
            state = ActiveBookingStoppedConfirmationViewModel.State(
                elapsedTime = "11:07"
            ),
            interaction = previewInteraction
        )
    }
}

/**
 * The state and interaction here are the same as in the other preview.
 */
@Composable
@PreviewDayNight
internal fun ActiveBookingStoppedConfirmationScreenSmallScreenPreview() {
    NesTheme {
        ActiveBookingStoppedConfirmationScreen(
            state = ActiveBookingStoppedConfirmationViewModel.State(
                elapsedTime = "11:07"
            ),
            interaction = previewInteraction
        )
    }
}

/**
 * Each callback has an empty body, so taps in the previews have no effect.
 */
private val previewInteraction = object : ActiveBookingStoppedConfirmationScreenInteraction {

    override fun onCloseScreenClicked() { }

    override fun onMyNsClicked() { }

    override fun onNsGoClicked() { }
}
