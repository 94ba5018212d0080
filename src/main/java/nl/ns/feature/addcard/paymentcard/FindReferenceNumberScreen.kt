/*
 * Renders a scrollable instruction screen: a large heading, three titled steps built by Section,
 * and a full-width primary button. The button is the only user action, and it forwards to the
 * interaction's onIUnderstandSelected. The screen keeps no state of its own, and all its text
 * comes from string resources. A preview draws the screen inside NesTheme with a no-op
 * interaction.
 */
package nl.ns.feature.addcard.paymentcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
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
    // Padding comes before verticalScroll, so the 16/24 dp inset stays fixed around the viewport
    // while the content scrolls inside it.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // This bottom padding adds to the column's 8 dp spacing, so the gap before the first
        // section is 24 + 8 = 32 dp.
        NesHeadingFullyOpaque(
            text = stringResource(R.string.mijn_ns_add_payment_card_find_your_reference_number_header),
            modifier = Modifier.padding(bottom = 24.dp),
            style = NesTypography.headingBold2xl,
        )

        // The steps show in this order, from opening the bank app to entering the reference
        // number.
        Section(
            name = stringResource(R.string.mijn_ns_add_payment_card_open_bank_app_or_web_title),
            description = stringResource(R.string.mijn_ns_add_payment_card_open_bank_app_or_web_body),
        )

        Section(
            name = stringResource(R.string.mijn_ns_add_payment_card_find_your_payment_title),
            description = stringResource(R.string.mijn_ns_add_payment_card_find_your_payment_body),
        )

        Section(
            name = stringResource(R.string.mijn_ns_add_payment_card_fill_in_reference_number_title),
            description = stringResource(R.string.mijn_ns_add_payment_card_fill_in_reference_number_body),
        )

        // The click is passed straight to the interaction, so the caller decides what
        // acknowledging does.
        NesButton(
            text = stringResource(R.string.mijn_ns_add_payment_card_find_reference_acknowledge_button_title),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.Primary,
            onClick = { interaction.onIUnderstandSelected() },
        )
    }
}

@PreviewDayNight
@Composable
fun FindReferenceNumberScreenPreview() {
    // The no-op interaction lets the preview render without a view model.
    val interaction = object : FindReferenceNumberInteraction {
        override fun onIUnderstandSelected() = Unit
    }

    NesTheme {
        FindReferenceNumberScreen(
            interaction = interaction,
        )
    }
}

/**
 * The body's top padding of 8 dp adds to this column's 8 dp spacing, giving 16 dp under the title.
 * Its bottom padding of 24 dp adds to the outer 8 dp spacing, giving 32 dp between steps.
 */
@Composable
private fun Section(name: String, description: String) {
    return Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = name,
            style = NesTypography.textBoldLg,
        )

        NesText(
            text = description,
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
    }
}
