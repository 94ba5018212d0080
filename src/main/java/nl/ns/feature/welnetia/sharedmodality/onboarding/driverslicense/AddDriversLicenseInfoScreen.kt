/*
 * Builds the driver's license info screen for shared-modality onboarding: a hero image, heading,
 * body text and a privacy statement row, with cancel and start buttons pinned in the bottom bar.
 * The screen keeps no state of its own apart from the scroll position. Every tap is forwarded to
 * the AddDriversLicenseInfoScreenInteraction passed in, so navigation and side effects belong to
 * whoever implements it. The preview at the end renders the screen with callbacks that do nothing.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.driverslicense

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.framework.localization.content.R as localizedR
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R as nessieIconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Suppresses the lint check with the id DesignSystem for this whole function.
 */
@SuppressLint("DesignSystem")
@Composable
fun AddDriversLicenseInfoScreen(
    modifier: Modifier = Modifier,
    interaction: AddDriversLicenseInfoScreenInteraction,
) {
    // NesTheme.dimens is read further down, inside this theme wrapper, so it resolves against this
    // theme.
    NesTheme {
        // Only horizontal safe-drawing insets go to the content here, because the bottom bar pads
        // itself for the horizontal and bottom insets so its buttons clear the system navigation
        // area.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
            topBar = {
                SharedModalityTopAppBar {
                    // The top bar's close action reports through onCloseClicked, separately from
                    // the Cancel button's onCancelClicked, so an implementer can treat the two
                    // exits differently.
                    interaction.onCloseClicked()
                }
            },
            bottomBar = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The secondary Cancel button is stacked above the primary start button, with
                    // an 8dp gap between them.
                    NesButton(
                        text = stringResource(id = localizedR.string.global_cancel),
                        type = NesButtonType.Secondary,
                        onClick = { interaction.onCancelClicked() },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    NesButton(
                        text = stringResource(id = localizedR.string.shared_modality_drivers_license_info_start_button),
                        type = NesButtonType.Primary,
                        onClick = { interaction.onAddDriversLicenseClicked() },
                    )
                    // This 24dp gap sits below the primary button, and the bottom window-inset
                    // padding is added beneath it.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            },
            content = { innerPadding ->
                Column(
                    modifier = modifier
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only this inner block gets the 16dp horizontal padding. The privacy list
                    // item below sits outside it, so it spans the full width of the scrolling
                    // column.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(modifier = Modifier.height(18.dp))
                        // The height is fixed at 200dp, and ContentScale.Fit scales the drawable
                        // to fit within that box without cropping. The image is centred even
                        // though the column aligns its children to the start.
                        Image(
                            painter = painterResource(id = R.drawable.shared_modality_drivers_license_hero),
                            contentDescription = "",
                            modifier = Modifier
                                .height(200.dp)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        NesHeading(
                            text = stringResource(id = localizedR.string.shared_modality_drivers_license),
                            textStyle = NesTokens.typography.heading2.toTextStyle(),
                        )

                        // This gap uses the theme spacing token, while the other gaps use fixed dp
                        // values.
                        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing4))

                        NesText(
                            text = stringResource(id = localizedR.string.shared_modality_drivers_license_info_body),
                            style = NesTokens.typography.bodyDefault,
                            color = NesTokens.colors.contentTextStrong,
                        )
                        // A small 4dp gap separates the body text from the full-width privacy row.
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    // The whole row is clickable and calls onPrivacyStatementClicked. Its trailing
                    // external-link icon is only visual, and this screen does not open anything
                    // itself.
                    NesListItem(
                        text = stringResource(id = localizedR.string.shared_modality_privacy_statement_ns),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { interaction.onPrivacyStatementClicked() },
                        trailingIcon = nessieIconsR.drawable.ic_nes_32x32_external,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            },
        )
    }
}

@PreviewDayNight
@Composable
fun AddDriversLicenseInfoScreenPreview() {
    // The preview keeps the default modifier and supplies no-op callbacks, so tapping anything in
    // the preview has no effect.
    AddDriversLicenseInfoScreen(
        interaction = object : AddDriversLicenseInfoScreenInteraction {
            override fun onPrivacyStatementClicked() = Unit
            override fun onAddDriversLicenseClicked() = Unit
            override fun onCancelClicked() = Unit
            override fun onCloseClicked() = Unit
        },
    )
}
