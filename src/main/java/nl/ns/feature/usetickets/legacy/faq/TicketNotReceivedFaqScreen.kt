/*
 * Renders the themed FAQ screen for tickets that did not arrive. It shows an app bar with a back
 * button above a scrollable body: heading, intro, list heading, three numbered steps, a
 * customer-service heading and an external link. The public entry wraps everything in NesTheme,
 * and private composables build the bar, the body and the list. User actions leave the screen only
 * through the interaction object: back calls onBackButtonClicked and the link calls
 * onCustomerServiceLinkClicked. All visible text comes from string resources.
 */
package nl.ns.feature.usetickets.legacy.faq

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.usetickets.legacy.R as AppR
import nl.ns.framework.localization.content.R as CoreR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.list.NesTextListItemOrdered
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.icons.R as icR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Wraps the content in NesTheme, so the dimens, tokens and typography read by the composables
 * below come from that theme.
 */
@Composable
fun TicketNotReceivedFaqScreen(interaction: TicketNotReceivedFaqScreenInteraction) {
    NesTheme {
        screenContent(interaction = interaction)
    }
}

/**
 * Builds the interaction with its no-argument constructor, so the day/night preview needs no real
 * handlers.
 */
@PreviewDayNight
@Composable
fun TicketNotReceivedFaqScreenPreview() {
    TicketNotReceivedFaqScreen(interaction = TicketNotReceivedFaqScreenInteraction())
}

@Composable
private fun screenContent(
    interaction: TicketNotReceivedFaqScreenInteraction,
) {
    // Applies only the horizontal and bottom safe-drawing insets, leaving out the top. The
    // resulting padding values are handed to the body as values.
    NesScaffold(
        WindowInsets.safeDrawing.only(
            sides = WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom,
        ),
        topBar = { topAppBarContent(interaction = interaction) },
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
        content = { values -> faqBodyContent(interaction, values) },
    )
}

@Composable
private fun topAppBarContent(interaction: TicketNotReceivedFaqScreenInteraction) {
    NesTextTopAppBar(
        title = stringResource(AppR.string.tickets_not_received_faq_title),
        showBackButton = true,
        onBackClick = { interaction.onBackButtonClicked() },
    )
}

@Composable
private fun faqBodyContent(
    interaction: TicketNotReceivedFaqScreenInteraction,
    paddingValues: PaddingValues,
) {
    // Scaffold padding is applied first, then the spacing4 side margin. Both come before
    // verticalScroll, so they sit outside the scrolling area and stay fixed while the column
    // scrolls.
    Column(modifier = Modifier.fillMaxWidth()
        .padding(paddingValues = paddingValues)
        .padding(horizontal = NesTheme.dimens.spacing4)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(AppR.string.tickets_not_received_faq_heading),
            modifier = Modifier.padding(top = NesTheme.dimens.spacing6),
            style = NesTypography.headingBoldXl,
        )
        NesText(
            text = stringResource(id = AppR.string.tickets_not_received_faq_intro),
            modifier = Modifier.padding(top = NesTheme.dimens.spacing6),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        NesText(
            text = stringResource(AppR.string.tickets_not_received_faq_list_heading),
            modifier = Modifier.padding(top = NesTheme.dimens.spacing6),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        // Emits the numbered steps between the list heading and the customer-service heading.
        WhatCanYouDoItems()
        // Uses a fixed 32.dp top gap rather than a theme spacing token.
        NesHeadingFullyOpaque(
            text = stringResource(AppR.string.tickets_not_received_faq_customer_service_heading),
            modifier = Modifier.padding(top = 32.dp),
            style = NesTypography.headingBoldLg,
        )
        // The link title comes from the shared localization resources (CoreR), not from this
        // module's strings.
        NesLinkButton(
            text = stringResource(CoreR.string.tickets_not_received_faq_customer_service_link_title),
            modifier = Modifier.padding(top = NesTheme.dimens.spacing4),
            icon = icR.drawable.ic_nes_32x32_external,
            onClick = { interaction.onCustomerServiceLinkClicked() },
        )
        // Leaves spacing6 of room below the link at the end of the scrolled content.
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing6))
    }
}

@Composable
private fun WhatCanYouDoItems() {
    // Only titles are set, so each item keeps its default empty description and no-op click.
    val listItems =
        listOf(
            ListItem(title = stringResource(AppR.string.tickets_not_received_faq_list_item_1)),
            ListItem(title = stringResource(AppR.string.tickets_not_received_faq_list_item_2)),
            ListItem(title = stringResource(AppR.string.tickets_not_received_faq_list_item_3)),
        )

    // Ordinals are one-based, so index 0 gets the label "1." and index 2 gets "3.".
    listItems.forEachIndexed { index, item ->
        NesTextListItemOrdered(
            size = NesTextListItemSize.Base,
            ordinal = "${index + 1}.",
            label = item.title,
            modifier = Modifier.padding(top = NesTheme.dimens.spacing4),
        )
    }
}
