/*
 * Shows a check-your-inbox screen on the shared MyWheels template. The first slot stays empty and
 * the button slot holds a single primary close button. That button and the template's own close
 * callback both call onCloseBackCancelClicked, so every way to leave the screen ends in the same
 * interaction call.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.feature.sharedmodality.mywheels.MyWheelsScreenInteraction
import nl.ns.feature.sharedmodality.mywheels.ProgressState
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
fun CheckYourInboxScreenPreview() {
    NesTheme {
        CheckYourInboxView(
            object : MyWheelsScreenInteraction {
                // The preview supplies fixed flow values: a sample address, sharing turned on and
                // the Start progress state. The view itself reads none of these flows.
                override val emailFlow = MutableStateFlow("medewerker@mail.example")
                override val shareEmailFlow = MutableStateFlow(true)
                override val progressStateFlow = MutableStateFlow(ProgressState.Start)
                override fun setEmailAddress(email: String) {
                }

                override fun onCreateAccount() {
                }

                override fun onShowInbox() {
                }

                override fun onShareEmailClicked(clicked: Boolean) {
                }

                override fun onCloseBackCancelClicked() {
                }
            },
        )
    }
}

@Composable
fun CheckYourInboxView(interaction: MyWheelsScreenInteraction) {
    MyWheelsScreenTemplate(
        {
        },
        {
            NesButton(
                text = stringResource(R.string.global_close_screen),
                onClick = { interaction.onCloseBackCancelClicked() },
                type = NesButtonType.Primary,
            )
        },
        interaction::onCloseBackCancelClicked,
    )
}
