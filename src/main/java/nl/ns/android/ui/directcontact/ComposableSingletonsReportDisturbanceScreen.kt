/*
 * Renders ReportDisturbanceScreen with a state built from null, empty SMS, WhatsApp and toast
 * callbacks, a default bottom navigation state and the shared preview interaction, so the screen
 * can be drawn without real behaviour.
 */
package nl.ns.android.ui.directcontact

import androidx.compose.runtime.Composable
import nl.ns.component.bottomnavigation.BottomNavigationBarState

internal val lambda1: @Composable () -> Unit = {
    ReportDisturbanceScreen(
        state = ReportDisturbanceViewModel.State(null),
        interaction = object : ReportDisturbanceInteraction {
            override fun onSMSButtonClicked() {
            }

            override fun onWhatsappButtonClicked() {
            }

            override fun onMessageToastShown() {
            }
        },
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationInteraction = bottomNavigationPreviewInteraction
    )
}
