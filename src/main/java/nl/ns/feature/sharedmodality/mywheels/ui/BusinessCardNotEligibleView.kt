/*
 * Renders the screen for a business card that cannot be used with MyWheels. It fills the shared
 * template with an empty first slot, an action-or-cancel button pair and a close callback, and
 * every user action goes to the given interaction.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.sharedmodality.mywheels.MyWheelsBusinessCardNotEligibleInteraction
import nl.ns.framework.localization.content.R
import nl.ns.nessie.icons.R as DesignToolkitR
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
fun BusinessCardNotEligiblePreview() {
    NesTheme {
        BusinessCardNotEligibleView(
            object : MyWheelsBusinessCardNotEligibleInteraction {
                override fun onOpenDeeplink() {
                }

                override fun onCloseBackCancelClicked() {
                }
            },
        )
    }
}

@Composable
fun BusinessCardNotEligibleView(
    interaction: MyWheelsBusinessCardNotEligibleInteraction,
) {
    MyWheelsScreenTemplate(
        {
        },
        {
            // Passes the deeplink action, then the close handler, then the open-app label and the
            // external-link icon, in that order.
            MyWheelsActionOrCancelButtons(
                interaction::onOpenDeeplink,
                interaction::onCloseBackCancelClicked,
                R.string.maas_mywheels_business_card_usage_instruction_open_my_wheels_app_button_text,
                DesignToolkitR.drawable.ic_nes_32x32_external,
            )
        },
        interaction::onCloseBackCancelClicked,
    )
}
