/*
 * Renders a Compose screen that explains how to pause a shared bike ride and offers a button to
 * resume it. Everything it shows comes from a State value, and every user action goes to a
 * PauseOrResumeBikeScreenInteraction callback holder. State.isButtonLoading drives the resume
 * button's pulse animation. A non-null State.dialog picks either an error dialog or a
 * resume-success dialog. The body is a modal scaffold that stacks a scrollable content area above
 * a bottom close button, and the screen keeps no state of its own apart from the scroll position.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.sharedmodality.use.PauseOrResumeBikeViewModel.Dialog
import nl.ns.feature.welnetia.sharedmodality.use.PauseOrResumeBikeViewModel.State
import nl.ns.feature.welnetia.sharedmodality.use.ui.ErrorDialog
import nl.ns.feature.welnetia.sharedmodality.use.ui.RideOperationDialog
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.scaffold.NesScaffold
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.framework.nessiex.text.NesHeadingTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Stateless entry point: the caller owns State and must supply a new value to open or clear a
 * dialog or to change the loading pulse.
 */
@Composable
fun PauseOrResumeBikeScreen(
    interaction: PauseOrResumeBikeScreenInteraction,
    state: State,
) {
    NesTheme {
        // A null dialog renders nothing here. The dialog is emitted before the scaffold but inside
        // the same NesTheme, so it picks up the theme's colours and typography.
        state.dialog?.let { dialog ->
            when (dialog) {
                is Dialog.ErrorDialog -> with(dialog.content) {
                    ErrorDialog(
                        modifier = Modifier.padding(16.dp),
                        dialogTitle = title.resolve(),
                        dialogContent = message.resolve(),
                        buttonText = confirmAction.text?.resolve(),
                        onConfirmButtonClick = { interaction.onErrorDialogConfirmed(confirmAction) },
                        onDismiss = { interaction.onErrorDialogDismissed() },
                    )
                }

                // The resume-success dialog takes its title and message from fixed string
                // resources, and dismissing it calls onRestartingSuccessDialogConfirmed.
                Dialog.ResumeBikeSuccessDialog -> with(dialog) {
                    RideOperationDialog(
                        modifier = Modifier.padding(16.dp),
                        dialogTitle = stringResource(R.string.shared_modality_resume_ride_success_title),
                        dialogContent = stringResource(R.string.shared_modality_resume_ride_success_message),
                        onDismiss = interaction.onRestartingSuccessDialogConfirmed,
                    )
                }
            }
        }

        // The top bar's close icon and the bottom close button both call onClosePageClicked, so
        // closing behaves the same from either place.
        NesScaffold(
            topBar = {
                NesTopAppBar(
                    style = NesTopAppBarStyle.modal,
                    navigationIcon = {
                        NesCloseButton(onClick = interaction.onClosePageClicked)
                    },
                    title = {
                        NesHeadingTopAppBar(text = stringResource(R.string.shared_modality_pause_or_resume_bike_page_title))
                    },
                )
            },
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
        ) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Weight 1f gives the content all the height left after the bottom button is
                // measured. This keeps the button at the bottom while the content scrolls above
                // it.
                PageContent(
                    modifier = Modifier.weight(weight = 1f),
                    buttonLoading = state.isButtonLoading,
                    onRestartBikeButtonClicked = { interaction.onRestartBikeButtonClicked() },
                )
                BottomCloseButton(onClick = {
                    interaction.onClosePageClicked()
                })
            }
        }
    }
}

/**
 * Preview of the screen with the resume-success dialog open, no loading pulse, and no-op close and
 * restart callbacks.
 */
@Composable
@PreviewDayNight
fun PauseOrResumeBikeScreenWithDialogPreview() =
    PauseOrResumeBikeScreen(
        interaction = PauseOrResumeBikeScreenInteraction(
            onClosePageClicked = {},
            onRestartBikeButtonClicked = {},
        ),
        state = State(isButtonLoading = false, dialog = Dialog.ResumeBikeSuccessDialog),
    )

/**
 * Static explanation of pausing: a heading and body text spaced 16dp apart, with no inputs or
 * callbacks.
 */
@Composable
private fun PauseRideExplanationSection() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // headingBold3xl is larger than the resume section's headingBoldLg, so this heading ranks
        // above the resume heading on the page.
        NesHeadingFullyOpaque(
            text = stringResource(R.string.shared_modality_pause_bike_section_title),
            style = NesTypography.headingBold3xl,
        )
        NesText(
            text = stringResource(R.string.shared_modality_pause_bike_section_body_text),
            color = NesTheme.colors.textBody,
            textStyle = NesTypography.textBase,
        )
    }
}

/**
 * buttonLoading only switches the button's pulse animation. onClick is still wired, so this code
 * does not block taps while loading.
 */
@Composable
private fun ResumeRideSection(buttonLoading: Boolean, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.shared_modality_resume_bike_section_title),
            style = NesTypography.headingBoldLg,
        )
        NesText(
            text = stringResource(R.string.shared_modality_resume_bike_section_body_text),
            color = NesTheme.colors.textBody,
            textStyle = NesTypography.textBase,
        )
        NesButton(
            text = stringResource(R.string.shared_modality_resume_bike_section_button_text),
            enablePulseAnimation = buttonLoading,
            onClick = onClick,
        )
    }
}

@Composable
private fun PageContent(
    modifier: Modifier = Modifier,
    buttonLoading: Boolean,
    onRestartBikeButtonClicked: () -> Unit,
) {
    // Scroll is applied before padding, so the 12dp horizontal and 18dp vertical padding sit
    // inside the scrolling area and move with the content. The two sections are 40dp apart.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PauseRideExplanationSection()
        ResumeRideSection(
            buttonLoading = buttonLoading,
            onClick = onRestartBikeButtonClicked,
        )
    }
}

@Suppress("MagicNumber")
@Composable
private fun BottomCloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The 8dp elevation draws a shadow that separates the close button from the scrolling content
    // above it.
    Surface(elevation = 8.dp) {
        // Background is applied before padding, so the padded 16dp by 12dp margin is also filled
        // with the page background colour used by the scaffold.
        Box(
            modifier = modifier
                .background(color = NesTokens.colors.contentBackgroundDefault)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            NesButton(
                text = stringResource(R.string.shared_modality_pause_or_resume_bike_close_button_text),
                type = NesButtonType.tertiary,
                onClick = onClick,
            )
        }
    }
}
