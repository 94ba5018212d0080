/*
 * Builds the crowd reporting screen in Compose as a scaffold with a top app bar, a sticky submit
 * footer and a snackbar host. CrowdReportingScreen takes view state, error state and an
 * interaction handler. It forwards back and submit clicks to the handler and passes the state down
 * to CrowdReportingContent. When state.submittedError is set, it shows a short error snackbar and
 * then reports this through onMessageToastShown.
 */
package nl.ns.feature.crowdreporting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.components.sheet.NesStickyFooterDefaults
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun CrowdReportingScreen(
    state: State,
    errorState: ErrorState,
    interaction: CrowdReportingInteraction
) {
    // Remembered across recompositions, so the snackbar shown by the effect below and the state
    // handed to MainScaffold stay the same instance.
    val scaffoldState = rememberScaffoldState()

    // Rebuilt on every composition. The same value is both the LaunchedEffect key and the toast
    // that NesMessageSnackbarHost renders.
    val messageToast = MessageToast(ResString.ResId(R.string.global_error_retry), MessageToastType.ERROR)

    if (state.submittedError) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // LaunchedEffect coroutine.
        val messageToastString = stringResource(R.string.global_error_retry)

        // Show the error snackbar once, then report that it has been shown
        LaunchedEffect(messageToast) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the callback
            // below runs only after it has gone. If submittedError turns false first, the effect
            // leaves composition, the coroutine is cancelled, and the callback is skipped.
            scaffoldState.snackbarHostState.showSnackbar(
                message = messageToastString,
                duration = SnackbarDuration.Short
            )
            interaction.onMessageToastShown()
        }
    }

    // The content insets cover only the horizontal safe-drawing sides. The footer adds the bottom
    // inset itself, so it is not applied twice.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        scaffoldState = scaffoldState,
        topBar = {
            NesTextTopAppBar(
                title = stringResource(R.string.crowdreporting_title_non_covid),
                showBackButton = true,
                onBackClick = { interaction.onBackButtonClicked() }
            )
        },
        bottomBar = {
            CrowdReportingFooter(interaction)
        },
        snackbarHost = { snackbarHostState ->
            NesMessageSnackbarHost(
                messageToast = messageToast,
                snackbarHostState = snackbarHostState
            )
        }
    ) { contentPadding ->
        CrowdReportingContent(Modifier.padding(contentPadding), interaction, state, errorState)
    }
}

/**
 * Sticky footer with a divider above a full-width submit button. Its column pads for horizontal
 * and bottom safe-drawing insets, which keeps the button clear of the system bars at the screen
 * edge.
 */
@Composable
internal fun CrowdReportingFooter(interaction: CrowdReportingInteraction) {
    NesStickyFooter(
        modifier = Modifier.fillMaxWidth(),
        elevation = NesStickyFooterDefaults.elevation,
        distance = NesStickyFooterDefaults.distance,
        null,
        contentPadding = PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding),
        content = {
            Column(
                modifier = Modifier.windowInsetsPadding(
                    insets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NesDivider(
                    modifier = Modifier.fillMaxWidth(),
                    type = NesDividerType.Default
                )

                // The button is inset 16dp on each side and 12dp vertically. A click only
                // delegates to onSubmitButtonClicked.
                NesButton(
                    text = stringResource(R.string.crowdreporting_submit),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        ),
                    onClick = { interaction.onSubmitButtonClicked() }
                )
            }
        }
    )
}

/**
 * Day and night preview of a centered text inside NesTheme and Surface. It does not render
 * CrowdReportingScreen or take any state.
 */
@PreviewDayNight
@Composable
fun CrowdReportingViewPreview() {
    NesTheme {
        Surface {
            Box(
                contentAlignment = Alignment.Center
            ) {
                Text(text = "TODO: Scaffold with top app bar here")
            }
        }
    }
}
