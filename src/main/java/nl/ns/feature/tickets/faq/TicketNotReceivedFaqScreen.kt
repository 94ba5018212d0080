/*
 * Renders a scrollable help screen for tickets that were not received, inside the Nessie theme,
 * with an opaque top bar that has a back button. The column stacks a heading, an intro text, a
 * list heading, three numbered suggestions from WhatCanYouDoItems, a customer service heading and
 * an external link button. The screen handles no actions itself: the back button and the link
 * button only call the matching methods on the supplied interaction object, which decides what
 * happens.
 */
package nl.ns.feature.tickets.faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.tickets.R
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.list.NesTextListItemOrdered
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.icons.R as IconsR

@Composable
fun TicketNotReceivedFaqScreen(interaction: TicketNotReceivedFaqScreenInteraction) {
    NesTheme {
        // The Scaffold hands its insets in paddingValues, and the column applies them and the
        // horizontal padding before verticalScroll. Because of that order, the insets and side
        // margins stay fixed while only the inner content scrolls.
        Scaffold(
            topBar = {
                NesTextTopAppBarFullyOpaque(
                    title = stringResource(R.string.tickets_not_received_faq_title),
                    showBackButton = true,
                    onNavigationClicked = { interaction.onBackButtonClicked() },
                )
            },
            backgroundColor = NesTheme.colors.bgDefault,
        ) { paddingValues ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(horizontal = NesTheme.dimens.spacing_4)
                    .verticalScroll(rememberScrollState()),
            ) {
                NesHeadingFullyOpaque(
                    text = stringResource(R.string.tickets_not_received_faq_heading),
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_6),
                    style = NesTypography.headingBoldXl,
                )
                NesText(
                    text = stringResource(R.string.tickets_not_received_faq_intro),
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_6),
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase,
                )
                NesText(
                    text = stringResource(R.string.tickets_not_received_faq_list_heading),
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_6),
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase,
                )
                // The numbered suggestions sit between the list heading and the customer service
                // section, each with its own top spacing.
                WhatCanYouDoItems()
                // This heading uses a fixed 32.dp top gap rather than a theme spacing token like
                // the other elements.
                NesHeadingFullyOpaque(
                    stringResource(R.string.tickets_not_received_faq_customer_service_heading),
                    modifier = Modifier.padding(top = 32.dp),
                    style = NesTypography.headingBoldLg,
                )
                // Unlike the other texts, this title comes from the shared localization resources.
                // The trailing icon is the external-link drawable.
                NesLinkButton(
                    title = stringResource(LocalizationR.string.tickets_not_received_faq_customer_service_link_title),
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_4),
                    onClick = { interaction.onCustomerServiceLinkClicked() },
                    trailingIcon = IconsR.drawable.ic_nes_32x32_external,
                )
                // Keeps a gap below the link button at the end of the scrolled content.
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_6))
            }
        }
    }
}

@PreviewDayNight
@Composable
fun TicketNotReceivedFaqScreenPreview() {
    // The preview builds the interaction with no arguments, so it needs no view model or
    // navigation setup.
    TicketNotReceivedFaqScreen(TicketNotReceivedFaqScreenInteraction())
}

/**
 * Builds three FaqItem entries from string resources and shows each one as an ordered list item at
 * base size.
 */
@Composable
private fun WhatCanYouDoItems() {
    val items = listOf(
        FaqItem(title = stringResource(R.string.tickets_not_received_faq_list_item_1)),
        FaqItem(title = stringResource(R.string.tickets_not_received_faq_list_item_2)),
        FaqItem(title = stringResource(R.string.tickets_not_received_faq_list_item_3)),
    )
    // The ordering term comes from the zero-based index plus one, so index 0 shows "1." and index
    // 2 shows "3.".
    items.forEachIndexed { index, item ->
        NesTextListItemOrdered(
            modifier = Modifier.padding(top = NesTheme.dimens.spacing_4),
            size = NesTextListItemSize.base,
            orderingTerm = "${index + 1}.",
            content = item.title,
        )
    }
}
