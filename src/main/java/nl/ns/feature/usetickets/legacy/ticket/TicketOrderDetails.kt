/*
 * Builds the Compose screen that shows one ticket order: an optional purchase confirmation, an
 * optional import-failed error, and then the order's VervoersBewijzen grouped by travel date and
 * route. TicketOrderDetails passes the Ticket to groupTicketsByJourney. It renders each resulting
 * Section with TicketSection, which draws a TicketSectionHeader and one TicketRow per bewijs.
 * Clicks go back up to TicketOrderDetailsInteraction together with the Ticket, and ticket clicks
 * also carry the bewijs's position in vervoersBewijzen. When showImportFailed is true, every
 * ticket button is disabled. The preview functions feed a sample Ticket built by
 * createSampleTicket.
 */
package nl.ns.feature.usetickets.legacy.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import hirondelle.date4j.DateTime
import java.util.Locale
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.legacy.commonandroid.stations.StationsProvider
import nl.ns.component.tickets.format.TicketTypeFormatter
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Language
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TicketValidityMessage
import nl.ns.lib.usetickets.legacy.domain.model.TravelDate
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.compose.koinInject

/**
 * Only the inspection-mode branch of TicketRow calls this, so previews always render in Dutch.
 */
private fun defaultLanguage() = nl.ns.framework.localization.Language.NL

/**
 * Draws the section heading. The date line is shown only when a dateTime exists. The departure and
 * arrival route is shown only when both station codes resolve to a known station.
 */
@Composable
private fun TicketSectionHeader(
    from: String?,
    to: String?,
    date: TravelDate?,
) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null date or null dateTime skips the heading entirely. The pattern gives the full
        // weekday, the day, the short month and the year in the device locale, so 14 Jan 2020
        // becomes "Tuesday 14 Jan 2020". capitalizeFirstChar turns lowercase weekday names, such
        // as Dutch "dinsdag", into "Dinsdag".
        date?.dateTime?.let { dateTime ->
            val formattedDate = dateTime.format("WWWW D MMM YYYY", Locale.getDefault()).capitalizeFirstChar()
            NesHeadingFullyOpaque(
                text = formattedDate,
                style = NesTypography.heading2xl,
            )
        }
        // A null code and a code that StationsProvider cannot find both give a null name.
        val fromStationFullName = from?.let { StationsProvider.getStationByCode(it) }?.name
        val toStationFullName = to?.let { StationsProvider.getStationByCode(it) }?.name
        // If either name is missing, the route and its spacer are both omitted, so a lone
        // departure or arrival is never shown.
        if (fromStationFullName != null && toStationFullName != null) {
            Spacer(Modifier.height(16.dp))
            NesRoute(boneType = NesBoneType.Departure, location = fromStationFullName)
            NesRoute(boneType = NesBoneType.Arrival, location = toStationFullName)
        }
    }
}

/**
 * Shows one bewijs: the traveller title, the formatted ticket type, an optional validity message,
 * and buttons to open the ticket and, if present, its attachments.
 */
@Composable
private fun TicketRow(
    bewijs: VervoersBewijs,
    enabled: Boolean,
    onTicketClick: () -> Unit,
    onAttachmentClick: () -> Unit,
) {
    // Previews have no Koin container, so a fixed language is used there
    val getConfiguredLanguage = if (LocalInspectionMode.current) {
        remember {
            GetConfiguredLanguage { defaultLanguage() }
        }
    } else {
        // Outside previews, the language provider comes from the Koin container.
        koinInject<GetConfiguredLanguage>()
    }
    // The formatter gets the same language provider as the title and validity message, so all
    // three texts use one language.
    val ticketTypeFormatter = TicketTypeFormatter(
        context = LocalContext.current,
        getConfiguredLanguage = getConfiguredLanguage,
    )
    // The language is read once per composition and then passed to both the title and the validity
    // message lookups.
    val language = getConfiguredLanguage()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = bewijs.getTravellersTitle(language),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldBase,
        )
        NesText(
            text = ticketTypeFormatter.format(bewijs),
            modifier = Modifier.padding(
                top = NesTheme.dimens.spacing2,
            ),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        // A null message adds neither the text nor the spacer above it.
        bewijs.getTicketValidityMessage(language)?.let { ticketValidityMessage ->
            Spacer(Modifier.height(NesTheme.dimens.spacing2))
            NesText(
                text = ticketValidityMessage,
                color = NesTokens.colors.contentTextStrong,
                style = NesTypography.textBase,
            )
        }
        Spacer(Modifier.height(NesTheme.dimens.spacing3))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Only this button follows enabled. The attachment button below always stays
            // clickable, even when the import failed.
            NesButton(
                text = ResString
                    .ResId(R.string.tickets_global_ticket)
                    .resolve(),
                buttonType = NesButtonType.primary,
                fullWidth = true,
                enabled = enabled,
                onClick = onTicketClick,
            )
            // With no attachment URLs, the row holds only the ticket button.
            if (bewijs.attachmentUrls.isNotEmpty()) {
                Spacer(Modifier.width(8.dp))
                NesButton(
                    text = ResString
                        .ResId(R.string.tickets_global_attachment)
                        .resolve(),
                    buttonType = NesButtonType.secondary,
                    fullWidth = true,
                    onClick = onAttachmentClick,
                )
            }
        }
    }
}

/**
 * Wraps the header, a divider and the section's rows in a tile, with 32dp between rows.
 */
@Composable
private fun TicketSection(
    section: Section,
    enabled: Boolean,
    onTicketClicked: (Int) -> Unit,
    onAttachmentClicked: () -> Unit,
) {
    NesTileContainer(
        modifier = Modifier.fillMaxWidth(),
        color = NesTokens.colors.contentBackgroundElevatedAlpha,
        elevation = 0.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TicketSectionHeader(
                from = section.from,
                to = section.to,
                date = section.date,
            )
            NesDivider(
                modifier = Modifier
                    .height(1.dp)
                    .padding(horizontal = 1.dp, vertical = 0.dp),
                type = NesDividerType.default,
            )
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each IndexedTicket is destructured into its original position and its bewijs.
                // The click reports that original position, not the row's place in this section.
                // The attachment click carries no index.
                section.tickets.forEach { (index, ticket) ->
                    TicketRow(
                        bewijs = ticket,
                        enabled = enabled,
                        onTicketClick = { onTicketClicked(index) },
                        onAttachmentClick = { onAttachmentClicked() },
                    )
                }
            }
        }
    }
}

/**
 * Builds an order with fixed sample values for the previews. Arguments are positional and depend
 * on Ticket's constructor order. The default validity message supplies an English and a Dutch
 * text.
 */
private fun createSampleTicket(
    validityMessage: TicketValidityMessage = TicketValidityMessage(
        "Only valid on your birthday",
        "Alleen geldig op je verjaardag",
    ),
): Ticket {
    val ticketNumber = "E500295664"
    val ticket = Ticket(
        null,
        null,
        "12345678-1234-1234-1234-12345678",
        ticketNumber,
        ticketNumber + ".001",
        ticketNumber,
        "M.",
        "Reiziger",
        "enkele-reis",
        DisplayNames(
            Language("Single ticket"),
            Language("Enkele reis"),
        ),
        null,
        "https://example.com/" + ticketNumber + ".001/ticket.pdf",
        "E500295664.001",
        "2",
        TravelDate(
            DateTime.forDateOnly(2020, 1, 14),
        ),
        "https://example.com/" + ticketNumber + ".001/ticket.pdf",
        "ba5e64==",
        emptyList(),
        emptyList(),
        null,
        validityMessage,
    )
    // A bewijs is derived from the ticket and added back to it, so the preview order has a bewijs
    // to group and show.
    val vervoersBewijs = VervoersBewijs.from(ticket)
    ticket.addVervoersBewijs(vervoersBewijs)
    return ticket
}

/**
 * Splits the order's VervoersBewijzen into one Section per distinct (travelDate, from, to) key.
 * Each IndexedTicket keeps its position in vervoersBewijzen, so a click reports that position even
 * after grouping and sorting. Example: three bewijzen where the first and third share date and
 * route give two sections, holding indices [0, 2] and [1].
 */
private fun groupTicketsByJourney(ticket: Ticket): List<Section> {
    val tickets = ticket.vervoersBewijzen.mapIndexed { index, ticket ->
        IndexedTicket(
            index = index,
            ticket = ticket,
        )
    }
    // Sections without a complete route come first
    return tickets.groupBy {
        // The key is a nested pair (travelDate, (from, to)), so bewijzen join a section only when
        // all three values are equal. groupBy keeps groups in first-seen order. The later sortedBy
        // is stable, so that order survives within the incomplete-route and complete-route groups.
        it.ticket.travelDate to (
            it.ticket.from to it.ticket.to
            )
    }.map { (entry, tickets) ->
        Section(
            tickets = tickets,
            from = entry.second.first,
            to = entry.second.second,
            date = entry.first,
        )
    }.sortedBy { it.from != null && it.to != null }
}

/**
 * Public entry point for the order screen. The default interaction object is used when the caller
 * passes none, as the previews do.
 */
@Composable
fun TicketOrderDetails(
    ticket: Ticket,
    showImportFailed: Boolean,
    showOrderConfirmation: Boolean,
    ticketOrderDetailsInteraction: TicketOrderDetailsInteraction = TicketOrderDetailsInteraction(),
) {
    // Padding is applied in two steps: horizontal spacing4 first, then spacing6 on top and
    // spacing4 at the bottom. The blocks inside are spaced by spacing6.
    Column(
        modifier = Modifier
            .padding(
                horizontal = NesTheme.dimens.spacing4,
            )
            .padding(
                top = NesTheme.dimens.spacing6,
                bottom = NesTheme.dimens.spacing4,
            ),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing6),
        horizontalAlignment = Alignment.Start,
    ) {
        // The subtitle is filled with the order's documentNo as its only parameter.
        if (showOrderConfirmation) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesHeadingFullyOpaque(
                    text = stringResource(R.string.tickets_detail_page_order_confirmation_title),
                    style = NesTypography.headingBold5xl,
                )
                Spacer(Modifier.height(12.dp))
                NesText(
                    text = ResString
                        .ResIdWithParams(
                            R.string.tickets_detail_page_order_confirmation_subtitle,
                            listOf(ticket.documentNo),
                        )
                        .resolve(),
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase,
                )
            }
        }
        // The retry button calls onRetryImportClicked directly.
        if (showImportFailed) {
            FailedPdfDownloadSection(ticketOrderDetailsInteraction.onRetryImportClicked)
        }
        // Sections are recomputed from vervoersBewijzen on every recomposition of this function.
        val tickets = groupTicketsByJourney(ticket)
        // Ticket buttons are disabled while the import-failed message is shown. Ticket clicks pass
        // the whole Ticket plus the bewijs index, while attachment clicks pass only the Ticket.
        tickets.forEach { section ->
            TicketSection(
                section = section,
                enabled = !showImportFailed,
                onTicketClicked = { ticketOrderDetailsInteraction.onTicketClicked(ticket, it) },
                onAttachmentClicked = { ticketOrderDetailsInteraction.onAttachmentClicked(ticket) },
            )
        }
    }
}

@Composable
@Preview(
    showBackground = true,
)
/**
 * Shows the import-failed state: the error message with retry, and ticket buttons disabled.
 */
fun TicketOrderDetailsInvalidTicketsPreview() {
    NesTheme {
        TicketOrderDetails(
            ticket = createSampleTicket(),
            showImportFailed = true,
            showOrderConfirmation = false,
        )
    }
}

@Composable
@PreviewDayNight
fun TicketOrderDetailsJustPurchasedPreview() {
    NesTheme {
        TicketOrderDetails(
            ticket = createSampleTicket(),
            showImportFailed = false,
            showOrderConfirmation = true,
        )
    }
}

@Composable
@PreviewDayNight
fun TicketOrderDetailsPreview() {
    NesTheme {
        TicketOrderDetails(
            ticket = createSampleTicket(),
            showImportFailed = false,
            showOrderConfirmation = false,
        )
    }
}

/**
 * Renders the inline error for a failed import. Its button label is the retry text, and pressing
 * it calls onRetry.
 */
@Composable
private fun FailedPdfDownloadSection(
    onRetry: () -> Unit,
) {
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = stringResource(id = R.string.tickets_detail_page_import_failed_title),
        subtext = stringResource(id = R.string.tickets_detail_page_import_failed_description),
        buttonLabel = stringResource(id = R.string.tickets_import_retry),
        onButtonClick = onRetry,
    )
}
