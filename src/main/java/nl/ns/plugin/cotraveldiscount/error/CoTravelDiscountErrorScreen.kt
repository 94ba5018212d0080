/*
 * Shows the co-travel discount error screen inside a full-screen modal scaffold whose close action
 * comes from the interaction object. A scrolling column stacks a header with a warning message, an
 * optional e-ticket section and a help section, 40 dp apart. The state's showETicketOption flag
 * picks the layout: when it is set, the Mijn NS button moves from the header into the e-ticket
 * section, so it shows only once. When no interaction is passed, a default
 * CoTravelDiscountErrorScreenInteraction instance is used.
 */
package nl.ns.plugin.cotraveldiscount.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold
import nl.ns.plugin.cotraveldiscount.ui.HelpSection

/**
 * The state's title and message are localized content, and resolve() turns them into strings
 * during composition before they reach the header.
 */
@Composable
internal fun CoTravelDiscountErrorScreen(
    modifier: Modifier = Modifier,
    state: State,
    interaction: CoTravelDiscountErrorScreenInteraction = CoTravelDiscountErrorScreenInteraction(),
) {
    CoTravelDiscountFullScreenModalScaffold(
        modifier = modifier,
        onCloseClicked = interaction.onCloseClicked,
    ) {
        // Padding comes after verticalScroll, so it applies inside the scrolled content and moves
        // with it rather than staying fixed around the viewport.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null onClick tells HeaderSection to leave out its own button.
            HeaderSection(
                title = state.title.resolve(),
                message = state.message.resolve(),
                // When the e-ticket option is shown, the Mijn NS button lives in that section instead
                onClick = if (state.showETicketOption) null else interaction.onGoToMijnNSClicked,
            )

            if (state.showETicketOption) {
                ETicketSection(
                    onBuyETicket = interaction.onBuyETicketButtonClicked,
                    onGoToMijnNS = interaction.onGoToMijnNSClicked,
                )
            }

            HelpSection(
                onLinkClicked = interaction.onHelpLinkClicked,
            )
        }
    }
}

/**
 * Gives the user two ways out: a brand-styled cart button that buys an e-ticket, and a secondary
 * Mijn NS button under it. The gaps differ (16, 24 and 8 dp), so fixed Spacers are used instead of
 * a single spacedBy arrangement.
 */
@Composable
private fun ETicketSection(
    modifier: Modifier = Modifier,
    onBuyETicket: () -> Unit,
    onGoToMijnNS: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(R.string.co_travel_use_discount_error_discount_title),
            style = NesTypography.headingBold3xl,
        )

        Spacer(modifier = Modifier.height(16.dp))

        NesText(
            text = stringResource(R.string.co_travel_use_discount_error_discount_description),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )

        Spacer(modifier = Modifier.height(24.dp))

        NesButton(
            text = stringResource(R.string.co_travel_use_discount_error_button_eticket),
            type = NesButtonType.brand,
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            onClick = onBuyETicket,
        )

        Spacer(modifier = Modifier.height(8.dp))

        NesButton(
            text = stringResource(R.string.co_travel_use_discount_error_button_myns),
            type = NesButtonType.secondary,
            onClick = onGoToMijnNS,
        )
    }
}

/**
 * Lays out the page heading, a warning inline message and an optional primary Mijn NS button, 16
 * dp apart. The button appears only when onClick is not null, which in practice means the e-ticket
 * section is hidden.
 */
@Composable
private fun HeaderSection(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    onClick: (() -> Unit)?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading always uses a fixed string resource, and the caller's title becomes the
        // warning message's label instead.
        NesHeadingFullyOpaque(
            modifier = Modifier.padding(vertical = 4.dp),
            text = stringResource(R.string.co_travel_use_discount_error_page_title),
            style = NesTypography.headingBold3xl,
        )

        NesMessageInline(
            type = NesMessageInlineType.Warning,
            label = title,
            subtext = message,
        )

        if (onClick != null) {
            // This Mijn NS button is primary, while the one in the e-ticket section is secondary,
            // so the brand e-ticket button stays the main action there.
            NesButton(
                text = stringResource(R.string.co_travel_use_discount_error_button_myns),
                type = NesButtonType.primary,
                onClick = onClick,
            )
        }
    }
}
