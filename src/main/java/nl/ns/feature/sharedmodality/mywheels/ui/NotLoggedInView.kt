/*
 * Shows the MyWheels screen for a user who is not logged in, built on MyWheelsScreenTemplate with
 * a scrolling content area and a bottom bar. The content shows an image, a heading and an
 * informative inline message. Every user action goes straight to the
 * MyWheelsNotLoggedInInteraction passed in, and the view keeps no state of its own. The message
 * button opens the Mijn NS deeplink, the bottom action button opens the MyWheels deeplink, and
 * both cancel paths close the screen.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.mywheels.MyWheelsNotLoggedInInteraction
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun NotLoggedInView(interaction: MyWheelsNotLoggedInInteraction) {
    // The bottom bar's cancel slot and the template's close/back/cancel button both receive
    // onCloseBackCancelClicked, so changing that callback changes both ways out of the screen.
    MyWheelsScreenTemplate(
        content = {
            Spacer(modifier = Modifier.height(64.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp),
            ) {
                // The Box fixes a full-width 220dp area and centres the image inside it, so the
                // heading below starts at the same height whatever the drawable's own size.
                Image(
                    painter = painterResource(nl.ns.feature.sharedmodality.R.drawable.mywheels),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            NesHeadingFullyOpaque(
                stringResource(R.string.maas_mywheels_not_logged_in_title),
                modifier = Modifier.testTag("maas_mywheels_not_logged_in_title"),
                style = NesTypography.headingBold3xl,
            )

            Spacer(modifier = Modifier.height(16.dp))

            NesMessageInline(
                NesMessageInlineType.informative,
                title = stringResource(R.string.maas_mywheels_not_logged_in_rent_with_business_card_title),
                message = stringResource(R.string.maas_mywheels_not_logged_in_rent_with_business_card_message),
                buttonText = stringResource(R.string.maas_mywheels_not_logged_in_rent_with_business_card_button_text),
                onMessageActionClickListener = interaction::onOpenMijnNsDeeplink,
            )
        },

        bottomBar = {
            MyWheelsActionOrCancelButtons(
                actionButtonText = R.string.maas_mywheels_not_logged_in_button_text,
                onActionButtonClick = interaction::onOpenMyWheelsDeeplink,
                onCancelActiveDelivery = interaction::onCloseBackCancelClicked,
            )
        },
        closeBackCancelButtonClicked = interaction::onCloseBackCancelClicked,
    )
}

/**
 * The preview renders inside NesTheme with an interaction whose three callbacks do nothing, so
 * taps in the preview have no effect.
 */
@Composable
@Preview
fun NotLoggedInViewPreview() {
    NesTheme {
        NotLoggedInView(
            interaction = object : MyWheelsNotLoggedInInteraction {
                override fun onOpenMijnNsDeeplink() {}
                override fun onOpenMyWheelsDeeplink() {}
                override fun onCloseBackCancelClicked() {}
            },
        )
    }
}
