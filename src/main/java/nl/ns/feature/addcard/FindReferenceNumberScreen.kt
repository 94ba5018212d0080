/*
 * Renders a scrollable instruction page about finding a payment reference number: a heading, three
 * titled steps from string resources, and a full-width primary button. The button tap is the
 * screen's only output and is forwarded to FindReferenceNumberInteraction.onIUnderstandSelected.
 * The screen holds no state beyond its remembered scroll position. A preview wraps the screen in
 * NesTheme with a no-op interaction. A private Section helper gives each step the same
 * title-then-body layout.
 */
package nl.ns.feature.addcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun FindReferenceNumberScreen(
    interaction: FindReferenceNumberInteraction,
    modifier: Modifier = Modifier,
) {
    // Padding comes before verticalScroll, so the 16/24 dp insets stay fixed around the scrolling
    // area instead of scrolling away with the content.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // The heading's 24 dp bottom padding matches the gap each Section leaves after its body,
        // keeping the spacing even down the page.
        NesHeadingFullyOpaque(
            stringResource(R.string.mijn_ns_add_payment_card_find_your_reference_number_header),
            modifier = Modifier.padding(bottom = 24.dp),
            style = NesTypography.headingBold2xl,
        )

        Section(
            title = stringResource(R.string.mijn_ns_add_payment_card_open_bank_app_or_web_title),
            body = stringResource(R.string.mijn_ns_add_payment_card_open_bank_app_or_web_body),
        )
        Section(
            title = stringResource(R.string.mijn_ns_add_payment_card_find_your_payment_title),
            body = stringResource(R.string.mijn_ns_add_payment_card_find_your_payment_body),
        )
        Section(
            title = stringResource(R.string.mijn_ns_add_payment_card_fill_in_reference_number_title),
            body = stringResource(R.string.mijn_ns_add_payment_card_fill_in_reference_number_body),
        )

        // fillMaxWidth stretches the button across the column, which is the screen width minus 16
        // dp on each side.
        NesButton(
            stringResource(R.string.mijn_ns_add_payment_card_find_reference_acknowledge_button_title),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.Primary,
        ) {
            interaction.onIUnderstandSelected()
        }
    }
}

@Composable
@Preview(showBackground = true)
fun FindReferenceNumberScreenPreview() {
    // A no-op object satisfies the interface so the preview can render without a real handler.
    val interaction = object: FindReferenceNumberInteraction {
        override fun onIUnderstandSelected() {}
    }
    NesTheme {
        FindReferenceNumberScreen(interaction = interaction)
    }
}

@Composable
private fun Section(title: String, body: String) {
    Column(verticalArrangement = Arrangement.Top) {
        NesHeadingFullyOpaque(
            text = title,
            style = NesTypography.textBoldLg,
        )

        // A top padding of 8 dp separates the body from its title, and a bottom padding of 24 dp
        // spaces consecutive sections and the final button.
        NesText(
            text = body,
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            textStyle = NesTypography.textBase,
            color = NesTheme.colors.textBody,
        )
    }
}
