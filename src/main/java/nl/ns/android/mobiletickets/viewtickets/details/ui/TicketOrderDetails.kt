/*
 * Renders a ticket's order details in Compose. It shows an optional purchase confirmation, an
 * error with a retry button when the import failed, and then one bordered tile for each group of
 * transport documents. TicketOrderDetails splits the ticket into groups with toTicketSections.
 * Each tile draws a header with the date and route, followed by one row per document. Clicks go
 * back through TicketOrderDetailsInteraction together with the ticket and the document's position
 * in the ticket's full document list. Rows get the language and traveller title from Koin, or
 * build them locally when rendered in a Compose preview.
 */
package nl.ns.android.mobiletickets.viewtickets.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TicketValidityMessage
import nl.ns.android.mobiletickets.domain.TravelDate
import nl.ns.android.mobiletickets.domain.VervoersBewijs
import nl.ns.android.mobiletickets.viewtickets.details.TicketTypeFormatter
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.tickets.common.CreateTravellerTitle
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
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
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.compose.koinInject

/**
 * importFailed has two effects: it shows the retry message, and through isValid it disables the
 * ticket button in every row. The attachment buttons are not affected. Sections appear in the
 * order returned by toTicketSections.
 */
@Composable
fun TicketOrderDetails(
    ticket: Ticket,
    importFailed: Boolean,
    justPurchased: Boolean,
    interaction: TicketOrderDetailsInteraction = TicketOrderDetailsInteraction()
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_6),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                horizontal = NesTheme.dimens.spacing_4
            )
            .padding(
                top = NesTheme.dimens.spacing_6,
                bottom = NesTheme.dimens.spacing_4
            )
    ) {
        // The confirmation block only appears right after a purchase. Its subtitle inserts
        // ticket.documentNo into the string resource as its single parameter.
        if (justPurchased) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                NesHeadingFullyOpaque(
                    text = stringResource(id = R.string.tickets_detail_page_order_confirmation_title),
                    style = NesTypography.headingBold5xl,
                )

                Spacer(modifier = Modifier.height(12.dp))

                NesText(
                    text = ResString.ResIdWithParams(
                        R.string.tickets_detail_page_order_confirmation_subtitle,
                        listOf(ticket.documentNo)
                    ).resolve(),
                    style = NesTypography.textBase,
                    color = NesTheme.colors.textBody,
                )
            }
        }

        if (importFailed) {
            FailedPdfDownloadSection(
                onRetryImportClicked = interaction.onRetryImportClicked
            )
        }

        // This is recomputed on every recomposition of this composable, because the grouping is
        // not wrapped in remember.
        val ticketSections = ticket.toTicketSections()

        for (section in ticketSections) {
            // Both lambdas are remembered with interaction and ticket as keys, so TicketSection
            // receives the same instances across recompositions until one of those keys changes.
            TicketSection(
                section = section,
                isValid = !importFailed,
                onTicketClicked = remember(interaction, ticket) {
                    { index -> interaction.onTicketClicked(ticket, index) }
                },
                onAttachmentClicked = remember(interaction, ticket) {
                    { interaction.onAttachmentClicked(ticket) }
                }
            )
        }
    }
}

/**
 * Shows an inline error message whose button calls the given retry callback. The three texts come
 * from fixed string resources.
 */
@Composable
private fun FailedPdfDownloadSection(
    onRetryImportClicked: () -> Unit
) {
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = stringResource(id = R.string.tickets_detail_page_import_failed_title),
        subtext = stringResource(id = R.string.tickets_detail_page_import_failed_description),
        buttonLabel = stringResource(id = R.string.tickets_import_retry),
        onButtonClick = onRetryImportClicked
    )
}

/**
 * Previews the screen with a dummy ticket built without a validity message.
 */
@Composable
@Preview(showBackground = true)
fun TicketOrderDetailsInvalidTicketsPreview() {
    NesTheme {
        TicketOrderDetails(
            ticket = createDummyTicket(validityMessage = null),
            importFailed = false,
            justPurchased = false
        )
    }
}

@Composable
@PreviewDayNight
fun TicketOrderDetailsPreview() {
    NesTheme {
        TicketOrderDetails(
            ticket = createDummyTicket(),
            importFailed = false,
            justPurchased = false
        )
    }
}

/**
 * Previews the confirmation heading, with the dummy ticket's documentNo "E500295664" in the
 * subtitle.
 */
@Composable
@PreviewDayNight
fun TicketOrderDetailsJustPurchasedPreview() {
    NesTheme {
        TicketOrderDetails(
            ticket = createDummyTicket(),
            importFailed = false,
            justPurchased = true
        )
    }
}

/**
 * Draws one tile: a header for the section's date and route, a 1dp divider, then the rows spaced
 * 32dp apart. The index given to onTicketClicked is the document's position in the ticket's full
 * list, not its position within this section. For example, the third document of a ticket still
 * reports 2 if it is the first row of the second tile.
 */
@Composable
private fun TicketSection(
    section: Section,
    isValid: Boolean,
    onTicketClicked: (Int) -> Unit,
    onAttachmentClicked: () -> Unit
) {
    NesTileContainer(
        withBorder = true,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            TicketSectionHeader(
                fromStationCode = section.from,
                toStationCode = section.to,
                travelDate = section.date
            )

            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier
                    .height(1.dp)
                    .padding(horizontal = 1.dp)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(space = 32.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 20.dp)
            ) {
                // Each IndexedTicket is destructured into the index it was given before grouping
                // and the transport document itself.
                for ((index, indexedTicket) in section.tickets) {
                    TicketRow(
                        ticket = indexedTicket,
                        isValid = isValid,
                        onTicketClicked = remember(onTicketClicked, index) {
                            { onTicketClicked(index) }
                        },
                        onAttachmentClicked = remember(onAttachmentClicked) {
                            { onAttachmentClicked() }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the traveller title, the ticket type, an optional validity message, and the buttons. The
 * ticket button follows isValid. The attachment button is only added when the document has
 * attachment URLs, and it has no enabled flag here.
 */
@Composable
private fun TicketRow(
    ticket: VervoersBewijs,
    isValid: Boolean,
    onTicketClicked: () -> Unit,
    onAttachmentClicked: () -> Unit
) {
    // When running in Compose preview, we can't use Koin to get dependency
    val isInspectionMode = LocalInspectionMode.current
    // In preview mode the language is fixed to Dutch and kept across recompositions by remember.
    // Otherwise it comes from Koin. The same value serves as a function further down, where
    // language() is called for the validity message.
    val language = if (isInspectionMode) {
        remember {
            GetConfiguredLanguage { Language.NL }
        }
    } else {
        koinInject<GetConfiguredLanguage>()
    }
    // In preview mode a new CreateTravellerTitle is built on every recomposition from the local
    // language provider, since this one is not remembered.
    val createTravellerTitle = if (isInspectionMode) {
        CreateTravellerTitle(language)
    } else {
        koinInject<CreateTravellerTitle>()
    }
    val ticketName = ticket.name
    val travellerRole = ticket.travellerRole
    // The formatter is created again on every recomposition, using the current context and the
    // language chosen above.
    val ticketTypeFormatter = TicketTypeFormatter(LocalContext.current, language)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 20.dp)
    ) {
        NesText(
            text = createTravellerTitle(
                ticketName,
                travellerRole?.let {
                    // Copies the Dutch and English descriptions into the TravellerRole type from
                    // nl.ns.lib.ticket, which createTravellerTitle accepts. When a document has no
                    // role, null is passed on.
                    nl.ns.lib.ticket.domain.model.TravellerRole(it.descriptionInDutch, it.descriptionInEnglish)
                }
            ),
            style = NesTypography.textBoldBase,
            color = NesTheme.colors.textDefault
        )

        NesText(
            text = ticketTypeFormatter.format(ticket),
            style = NesTypography.textBase,
            color = NesTheme.colors.textBody,
            modifier = Modifier
                .padding(top = NesTheme.dimens.spacing_2)
        )

        // When the message for the configured language is null, both the message text and the
        // spacer before it are left out.
        val ticketValidityMessage = ticket.getTicketValidityMessage(language())

        ticketValidityMessage?.let {
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

            NesText(
                text = ticketValidityMessage,
                style = NesTypography.textBase,
                color = NesTheme.colors.textBody
            )
        }

        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            NesButton(
                text = ResString.ResId(R.string.tickets_global_ticket).resolve(),
                type = NesButtonType.primary,
                wrap = false,
                onClick = onTicketClicked,
                enabled = isValid
            )

            // Without attachment URLs, both the attachment button and its 8dp spacer are omitted,
            // so the ticket button stands alone.
            if (ticket.attachmentUrls.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))

                NesButton(
                    text = ResString.ResId(R.string.tickets_global_attachment).resolve(),
                    type = NesButtonType.secondary,
                    wrap = false,
                    onClick = onAttachmentClicked
                )
            }
        }
    }
}

/**
 * Each part of the header is optional: the date heading needs a date, and the route needs both
 * station names to resolve.
 */
@Composable
private fun TicketSectionHeader(
    fromStationCode: String?,
    toStationCode: String?,
    travelDate: TravelDate?
) {
    // Dates are formatted with the device's default locale, not the configured app language used
    // in the rows.
    val locale = Locale.getDefault()
    val localContext = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp)
    ) {
        // The pattern produces the full weekday, the day of the month, the short month and the
        // year. With an English default locale, the dummy date of 14 January 2020 becomes "Tuesday
        // 14 Jan 2020". A missing date or dateTime leaves the heading out.
        val travelDateFormatted = travelDate?.dateTime?.format("WWWW D MMM YYYY", locale)
        travelDateFormatted?.let {
            NesHeadingFullyOpaque(
                text = travelDateFormatted.capitalizeFirstChar(),
                style = NesTypography.heading2xl,
            )
        }

        // A null code, or a code that StationsProvider cannot resolve, yields null here. That
        // hides the whole route.
        val from = fromStationCode?.let { code ->
            StationsProvider.getStationByCode(code)?.name
        }
        val to = toStationCode?.let { code ->
            StationsProvider.getStationByCode(code)?.name
        }

        // If only one station name resolves, neither NesRoute is drawn, so a half route never
        // appears.
        if (from != null && to != null) {
            Spacer(modifier = Modifier.height(16.dp))

            NesRoute(
                boneType = NesBoneType.Departure,
                location = from
            )

            NesRoute(
                boneType = NesBoneType.Arrival,
                location = to
            )
        }
    }
}

/**
 * Groups the indexed vervoersbewijzen of this [Ticket] by the tuple
 * `{ travel date, start station, end station }` into [Section]s. Sections that lack a start or
 * end station are placed first.
 */
private fun Ticket.toTicketSections(): List<Section> =
    vervoersBewijzen
        .mapIndexed { index, vervoersBewijs -> IndexedTicket(index, vervoersBewijs) }
        .groupBy { (_, ticket) -> ticket.travelDate to (ticket.from to ticket.to) }
        .map { (fromTo, indexedTickets) ->
            Section(
                tickets = indexedTickets,
                from = fromTo.second.first,
                to = fromTo.second.second,
                date = fromTo.first
            )
        }
        .sortedBy { section -> section.from != null && section.to != null }

/**
 * Builds a preview ticket with positional constructor arguments. By default it carries a validity
 * message in English and Dutch, and callers can pass null to drop it.
 */
private fun createDummyTicket(
    validityMessage: TicketValidityMessage? = TicketValidityMessage(
        "Only valid on your birthday",
        "Alleen geldig op je verjaardag"
    )
): Ticket {
    // This one id is reused as the document number and as the base of the derived ".001" fields
    // and the example PDF URLs.
    val ticketId = "E500295664"
    return Ticket(
        null,
        null,
        "12345678-1234-1234-1234-12345678",
        ticketId,
        "$ticketId.001",
        ticketId,
        "M.",
        "Reiziger",
        "enkele-reis",
        DisplayNames(
            nl.ns.android.mobiletickets.domain.Language("Single ticket"),
            nl.ns.android.mobiletickets.domain.Language("Enkele reis")
        ),
        null,
        "https://example.com/$ticketId.001/ticket.pdf",
        "$ticketId.001",
        "2",
        TravelDate(DateTime.forDateOnly(2020, 1, 14)),
        "https://example.com/$ticketId.001/ticket.pdf",
        "ba5e64==",
        emptyList(),
        emptyList(),
        null,
        validityMessage
    ).apply {
        // Adds a single transport document derived from the ticket itself. The previews therefore
        // render one section containing one row.
        addVervoersBewijs(VervoersBewijs.from(this))
    }
}
