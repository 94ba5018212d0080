/*
 * Renders the MyWheels sign-up screen: a centred logo, a heading, an explanation with the user's
 * email in bold, a consent checkbox, an area for an error message, and sign-up and cancel buttons
 * in the footer. All state comes from a MyWheelsScreenInteraction, whose progress, email and
 * share-email flows are collected with lifecycle awareness, and user actions go back to it by
 * method reference. One ScrollState is shared by the template and ScrollToEnd, so the body scrolls
 * to its end whenever an error message is shown. A preview supplies a stub interaction that starts
 * in the no-email-permission state.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.component.common.compose.parseHtml
import nl.ns.feature.sharedmodality.R
import nl.ns.feature.sharedmodality.mywheels.MyWheelsScreenInteraction
import nl.ns.feature.sharedmodality.mywheels.ProgressState
import nl.ns.framework.localization.content.R as localR
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.form.NesError
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun CreateAccountView(interaction: MyWheelsScreenInteraction) {
    // Read once here, this state drives both the message area and the footer, where Loading turns
    // on the button's loading indicator.
    val viewState = interaction.progressStateFlow.collectAsStateWithLifecycle().value
    // The template and ScrollToEnd must get this same instance, so that scrolling moves the
    // content the user actually sees.
    val scrollState = rememberScrollState()

    MyWheelsScreenTemplate(
        body = {
            Spacer(modifier = Modifier.height(64.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
                // The logo has a null content description, so accessibility services treat it as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.mywheels_nsbc),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            NesHeadingFullyOpaque(
                text = stringResource(id = localR.string.maas_mywheels_sign_up_title),
                style = NesTypography.headingBold3xl,
                modifier = Modifier.testTag("MyWheels_sign_up_title"),
            )
            Spacer(modifier = Modifier.height(16.dp))
            val emailFlow by interaction.emailFlow.collectAsStateWithLifecycle()
            NesText(
                text = parseHtml(
                    stringResource(
                        id = localR.string.maas_mywheels_sign_up_information_text,
                        "<b>$emailFlow</b>",
                    ),
                ),
                typography = NesTypography.textBase,
            )

            Spacer(modifier = Modifier.height(12.dp))
            NesCheckbox(
                text = stringResource(id = localR.string.maas_mywheels_sign_up_terms_text),
                modifier = Modifier.testTag("MyWheels_checkbox"),
                isChecked = interaction.shareEmailFlow.collectAsStateWithLifecycle().value,
                onCheckedChange = interaction::onShareEmailClicked,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(min = 60.dp, max = 120.dp),
            ) {
                // Any state other than Error or NoEmailPermission yields an empty text. The
                // surrounding Box still reserves 60 to 120 dp, so the layout does not jump when a
                // message appears.
                val messageText = when (viewState) {
                    is ProgressState.Error -> {
                        // The Error branch carries a string resource id, which is resolved on the
                        // next line.
                        val stringId = (viewState as ProgressState.Error).stringID
                        stringResource(stringId)
                    }

                    is ProgressState.NoEmailPermission -> {
                        // This message tells the user that the terms must be accepted before an
                        // account can be created.
                        stringResource(id = localR.string.maas_mywheels_sign_up_terms_required_text)
                    }

                    else -> {
                        ""
                    }
                }
                // This check repeats the two cases of the when above. For any other state, neither
                // the error nor the scroll effect is composed.
                if (viewState is ProgressState.Error || viewState is ProgressState.NoEmailPermission) {
                    NesError(
                        text = messageText,
                    )
                    // ScrollToEnd only enters composition while a message is shown. Its effect
                    // therefore starts when the message appears and reruns whenever the scrollable
                    // range changes.
                    ScrollToEnd(scrollState = scrollState)
                }
            }
        },
        footer = {
            MyWheelsActionOrCancelButtons(
                actionClicked = interaction::onCreateAccount,
                cancelClicked = interaction::onCloseBackCancelClicked,
                actionButtonText = localR.string.maas_mywheels_sign_up_sign_up_button_text,
                isLoading = viewState is ProgressState.Loading,
            )
        },
        cancelClicked = interaction::onCloseBackCancelClicked,
        scrollState = scrollState,
    )
}

/**
 * The preview opens with the terms-required message visible and the checkbox ticked, using a fixed
 * sample email.
 */
@Preview
@Composable
fun CreateAccountViewScreenPreview() {
    val interaction =
        object : MyWheelsScreenInteraction {
            // This flow is typed to NoEmailPermission, matching the narrowed override below, so
            // the preview stays in that one state.
            private val progressState = MutableStateFlow(ProgressState.NoEmailPermission)
            private val shareEmail = MutableStateFlow(true)
            private val email = MutableStateFlow("medewerker@werkgever.nl")

            override fun onShowInbox() = Unit

            override fun onCreateAccount() = Unit

            override fun onCloseBackCancelClicked() = Unit

            override val emailFlow: MutableStateFlow<String>
                get() = email
            override val progressStateFlow: MutableStateFlow<ProgressState.NoEmailPermission>
                get() = progressState
            override val shareEmailFlow: MutableStateFlow<Boolean>
                get() = shareEmail

            override fun setEmailAddress(email: String) = Unit

            override fun onShareEmailClicked(clicked: Boolean) = Unit
        }

    // NesTheme wraps the screen so the Nes components resolve their theme values.
    NesTheme {
        CreateAccountView(interaction)
    }
}

/**
 * maxValue is read during composition, so a change in it recomposes this function and restarts the
 * keyed effect. For example, if adding the error grows the range from 0 to 200, the effect
 * restarts and calls scrollTo(200). Inside the coroutine, maxValue is read again so the latest
 * value is used.
 */
@Composable
private fun ScrollToEnd(scrollState: ScrollState) {
    val maxValue = scrollState.maxValue
    LaunchedEffect(key1 = maxValue) {
        scrollState.scrollTo(scrollState.maxValue)
    }
}
