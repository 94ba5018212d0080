/*
 * Composable info screen for adding a driver's license: a scrollable column with a hero image, a
 * heading, body text and a privacy statement row, between a top bar with a close button and a
 * fixed bottom bar with cancel and start buttons. It holds no state of its own. Every tap goes
 * straight to a method on the passed interaction object, so the caller decides what each action
 * does. The preview at the end renders the screen with an interaction whose methods do nothing.
 */
package nl.ns.feature.sharedmodality.onboarding.driverslicense

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Suppress("LongMethod")
@Composable
fun AddDriversLicenseInfoScreen(modifier: Modifier = Modifier, interaction: AddDriversLicenseInfoScreenInteraction) {
    // Wrapping the scaffold in NesTheme lets the nested Nessie components and the NesTheme.colors
    // lookup below take their values from the same theme.
    NesTheme() {
        // The scaffold receives the top bar, bottom bar and content separately, and hands the
        // content an innerPadding so it is not drawn under the bars.
        MainScaffold(
            topBar = {
                SharedModalityTopAppBar(
                    onCloseButtonClicked = { interaction.onCloseClicked() },
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The secondary cancel button sits above the primary start button. Like the
                    // close button, it only forwards the click to the interaction.
                    NesButton(
                        text = stringResource(id = R.string.global_cancel),
                        buttonType = NesButtonType.Secondary,
                        onClick = { interaction.onCancelClicked() },
                    )

                    // An 8dp gap separates the two buttons, and the 24dp spacer after the primary
                    // button keeps it off the bottom edge.
                    Spacer(Modifier.height(8.dp))

                    NesButton(
                        text = stringResource(R.string.shared_modality_drivers_license_info_start_button),
                        buttonType = NesButtonType.Primary,
                        onClick = { interaction.onAddDriversLicenseClicked() },
                    )
                    Spacer(Modifier.height(24.dp))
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
                    // Only the outer column gets the caller's modifier, the innerPadding and
                    // vertical scrolling, so long text scrolls while the bottom buttons stay put.
                    // This inner column adds 16dp horizontal padding to the image, heading and
                    // body text. The privacy row below is outside it and therefore spans the full
                    // width.
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(18.dp))

                        // The image is fixed at 200dp high, and ContentScale.Fit scales it to fit
                        // that box without changing its aspect ratio. Its own CenterHorizontally
                        // alignment overrides the column's Start alignment.
                        Image(
                            painter = painterResource(nl.ns.feature.sharedmodality.R.drawable.shared_modality_drivers_license_hero),
                            contentDescription = "",
                            modifier = Modifier
                                .height(200.dp)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit,
                        )

                        Spacer(Modifier.height(16.dp))

                        NesHeadingFullyOpaque(
                            text = stringResource(R.string.shared_modality_drivers_license),
                            style = NesTypography.headingBold3xl,
                        )

                        Spacer(Modifier.height(16.dp))

                        NesText(
                            text = stringResource(R.string.shared_modality_drivers_license_info_body),
                            style = NesTypography.textBase,
                            color = NesTheme.colors.textBody,
                        )
                        Spacer(Modifier.height(4.dp))
                    }

                    // The click handler is on the modifier, and fillMaxWidth makes the whole row
                    // the tap target. The external icon is the only visual cue for the link.
                    NesListItem(
                        text = stringResource(R.string.shared_modality_privacy_statement_ns),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { interaction.onPrivacyStatementClicked() },
                        endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                    )

                    // This spacer leaves 16dp of space at the end of the scrolled content.
                    Spacer(Modifier.height(16.dp))
                }
            },
        )
    }
}

@Composable
@PreviewDayNight
fun AddDriversLicenseInfoScreenPreview() {
    // The preview uses the default modifier and an interaction whose four methods are empty, so it
    // renders the layout without reacting to taps.
    AddDriversLicenseInfoScreen(
        interaction =
        object : AddDriversLicenseInfoScreenInteraction {
            override fun onCancelClicked() {
            }

            override fun onCloseClicked() {
            }

            override fun onAddDriversLicenseClicked() {
            }

            override fun onPrivacyStatementClicked() {
            }
        },
    )
}
