/*
 * Shows the drivers license verification start screen as a white, full-size box inside the Nes
 * theme, centering either an error message or a loader. The caller passes in the view model's
 * IdNowUrlState, so this screen only reflects state and starts no work itself.
 */
package nl.ns.feature.sharedmodality.onboarding.driverslicense

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

@Composable
fun StartDriversLicenseVerificationScreen(
    modifier: Modifier = Modifier,
    state: StartDriversLicenseVerificationViewModel.IdNowUrlState? = null
) {
    NesTheme {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Only Error shows the message. Loading, Start and the default null all fall through
            // to the loader.
            when (state) {
                is StartDriversLicenseVerificationViewModel.IdNowUrlState.Error -> {
                    NesErrorMessage(text = "Something went wrong", modifier = Modifier.align(Alignment.Center))
                }

                else -> {
                    NesLoader(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun StartDriversLicenseVerificationScreenPreview() {
    // No state is passed here, so the preview renders the loader.
    StartDriversLicenseVerificationScreen(modifier = Modifier.fillMaxSize())
}
