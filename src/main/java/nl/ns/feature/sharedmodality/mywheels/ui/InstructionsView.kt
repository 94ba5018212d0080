/*
 * Builds a Compose instruction screen for MyWheels: a centered image, a heading, a numbered list
 * of three localized steps and a "do not show again" checkbox, followed by action and cancel
 * buttons. Every user action goes to a MyWheelsInstructionsInteraction, and the checkbox reads its
 * value from that interaction's doNotShowAgainFlow. InstructionItems turns each step string into
 * an InstructionItem with a one-based number. A preview renders the view under NesTheme with a
 * no-op interaction.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.feature.sharedmodality.R as SharedModalityR
import nl.ns.feature.sharedmodality.mywheels.MyWheelsInstructionsInteraction
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun InstructionItem(
    index: Int,
    text: String
) {
    // Top alignment keeps the number level with the first line when the text wraps over several
    // lines.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        NesText(text = "$index.", style = NesTypography.textBase, color = NesTheme.colors.textListItemPrimary)
        Spacer(modifier = Modifier.width(8.dp))
        NesText(text = text, style = NesTypography.textBase, color = NesTheme.colors.textBody)
    }
}

@Composable
fun InstructionItems() {
    val listOfInstructions = listOf(
        stringResource(R.string.maas_mywheels_business_card_usage_instruction_open_mywheels),
        stringResource(R.string.maas_mywheels_business_card_usage_instruction_payment_method),
        stringResource(R.string.maas_mywheels_business_card_usage_instruction_rent_car)
    )
    listOfInstructions.forEachIndexed { index, text ->
        val actualIndex = index + 1
        InstructionItem(actualIndex, text)
    }
}

@Composable
internal fun InstructionsView(interaction: MyWheelsInstructionsInteraction) {
    // The content block comes first and the button block second. The close/back handler is passed
    // again as the third argument, so it is the same handler the cancel button uses.
    MyWheelsScreenTemplate(
        {
            Spacer(modifier = Modifier.height(64.dp))
            // Modifier.align on the image overrides the Box's TopStart contentAlignment, so the
            // image is centered across the full width.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = SharedModalityR.drawable.mywheels_nsbc),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            NesHeadingFullyOpaque(
                modifier = Modifier.testTag("mywheels_business_card_usage_instruction_title"),
                text = stringResource(R.string.maas_mywheels_business_card_usage_instruction_title),
                style = NesTypography.headingBold3xl
            )
            Spacer(modifier = Modifier.height(16.dp))
            InstructionItems()
            Spacer(modifier = Modifier.height(16.dp))
            NesCheckbox(
                label = stringResource(R.string.maas_mywheels_business_card_usage_instruction_do_not_show_again),
                initialValue = interaction.doNotShowAgainFlow.collectAsStateWithLifecycle().value,
                onCheckedChange = { checked ->
                    interaction.onDoNotShowAgainClicked(checked)
                }
            )
        },
        {
            // The deeplink handler is paired with the button label and the external icon, and the
            // cancel slot gets the shared close handler.
            MyWheelsActionOrCancelButtons(
                interaction::onOpenDeeplink,
                interaction::onCloseBackCancelClicked,
                R.string.maas_mywheels_business_card_usage_instruction_open_my_wheels_app_button_text,
                IconsR.drawable.ic_nes_32x32_external
            )
        },
        interaction::onCloseBackCancelClicked
    )
}

@Preview
@Composable
fun InstructionsViewPreview() {
    val interaction = object : MyWheelsInstructionsInteraction {
        // Because the flow starts at false and every callback does nothing, the preview shows an
        // unchecked box that stays unchecked in interactive mode.
        override val doNotShowAgainFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

        override fun onOpenDeeplink() = Unit

        override fun onCloseBackCancelClicked() = Unit

        override fun onDoNotShowAgainClicked(checked: Boolean) = Unit
    }
    NesTheme {
        InstructionsView(interaction)
    }
}
