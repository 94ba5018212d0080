/*
 * Renders an order confirmation for one ticket in Compose: an optional title with the document
 * number, an error message with a retry button when not all documents are valid, then one bordered
 * tile per group of transport documents. OrderConfirmation splits the ticket's vervoersBewijzen
 * into sections by travel date and route. Each document keeps its index in the full list, and that
 * index comes back through onTicketClicked. Every click goes to the matching
 * OrderConfirmationInteraction member. A dummy ticket feeds three previews, and TicketRow swaps
 * Koin lookups for fixed instances when rendered in inspection mode.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import hirondelle.date4j.DateTime
import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Ticket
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
import nl.ns.lib.ticket.domain.model.TravellerRole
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
import java.util.Locale

/**
 * Builds a Ticket filled with placeholder values for the previews, then attaches a VervoersBewijs
 * derived from that same ticket so at least one row can render.
 */
fun createDummyTicket(): Ticket {
    fun uniqueId(extension: String?): String {
        // String templates render a null extension as the text "null", so callers pass a real
        // suffix.
        return "E500295664$extension"
    }

    // With ".001" this yields the fixed prefix plus ".001", which is reused inside both example
    // URLs below.
    val orderId = uniqueId(".001")
    return Ticket(
        null,
        null,
        "12345678-1234-1234-1234-12345678",
        "E500295664",
        orderId,
        "E500295664",
        "M.",
        "Reiziger",
        "enkele-reis",
        DisplayNames(
            en = nl.ns.android.mobiletickets.domain.Language("Single ticket"),
            nl = nl.ns.android.mobiletickets.domain.Language("Enkele reis")
        ),
        null,
        "https://example.com/$orderId/ticket.pdf",
        "E500295664.001",
        "2",
        TravelDate(DateTime.forDateOnly(2020, 1, 14)),
        "https://example.com/$orderId/ticket.pdf",
        "ba5e64==",
        emptyList(),
        emptyList(),
        null,
        null
    ).apply {
        // Inside apply, this is the freshly built ticket, so VervoersBewijs.from reads the values
        // set in the constructor call above.
        addVervoersBewijs(VervoersBewijs.from(this))
    }
}

/**
 * Valid state with the title shown, in both day and night themes.
 */
@Composable
@PreviewDayNight
fun OrderConfirmationPreview() {
    NesTheme {
        OrderConfirmation(ticket = createDummyTicket(), areAllTicketsValid = true, includeHeader = true)
    }
}

/**
 * Same valid state with the title block suppressed.
 */
@Composable
@PreviewDayNight
fun OrderConfirmationWithoutHeaderPreview() {
    NesTheme {
        OrderConfirmation(ticket = createDummyTicket(), areAllTicketsValid = true, includeHeader = false)
    }
}

/**
 * Failure state, which shows the error message and disabled ticket buttons; it uses a plain
 * preview with a background instead of the day/night pair.
 */
@Composable
@Preview(showBackground = true)
fun OrderConfirmationFailurePreview() {
    NesTheme {
        OrderConfirmation(ticket = createDummyTicket(), areAllTicketsValid = false, includeHeader = true)
    }
}

/**
 * with(interaction) makes onRetryImportClicked, onTicketClicked and onAttachmentClicked resolve to
 * the interaction's members; when no interaction is passed, a default one is created.
 */
@Composable
fun OrderConfirmation(
    ticket: Ticket,
    areAllTicketsValid: Boolean,
    includeHeader: Boolean,
    interaction: OrderConfirmationInteraction = OrderConfirmationInteraction()
) = with(interaction) {
    // spacing6 separates the title block, the error message and each section tile.
    Column(
        Modifier
            .padding(horizontal = NesTheme.dimens.spacing4)
            .padding(top = NesTheme.dimens.spacing6, bottom = NesTheme.dimens.spacing4),
        Arrangement.spacedBy(NesTheme.dimens.spacing6)
    ) {
        if (includeHeader) {
            Column {
                NesHeadingFullyOpaque(
                    text = stringResource(id = R.string.tickets_detail_page_order_confirmation_title),
                    style = NesTypography.headingBold5xl
                )
                // Fixed 8dp gap between the title and the subtitle.
                Spacer(modifier = Modifier.height(8.dp))
                // The subtitle resource receives documentNo as its only format argument.
                NesText(
                    text = ResString.ResIdWithParams(
                        R.string.tickets_detail_page_order_confirmation_subtitle,
                        listOf(ticket.documentNo)
                    ).resolve(),
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase
                )
            }
        }

        // One flag covers the whole ticket, so a single invalid document shows one error block
        // above all sections.
        if (!areAllTicketsValid) {
            FailedPdfDownloadSection(onRetryImportClicked)
        }
        // Sections appear in groupBy's first-appearance order, and the stable sortedBy only moves
        // sections with a missing route code ahead of complete ones. The row index passed to
        // onTicketClicked is the position in the full vervoersBewijzen list, not within the
        // section. The attachment callback receives only the ticket, not the specific document.
        ticket.toTicketSections().forEach { section ->
            TicketSection(section = section, isValid = areAllTicketsValid,
                onTicketClicked = { index -> onTicketClicked(ticket, index) },
                onAttachmentClicked = { onAttachmentClicked(ticket) })
        }
    }
}

// Groups tickets by travel date and route; sections without a complete route come first
private fun Ticket.toTicketSections(): List<Section> =
    this.vervoersBewijzen
        .mapIndexed { index, item -> IndexedTicket(index, item) }
        .groupBy { indexedTicket ->
            indexedTicket.ticket.travelDate to (indexedTicket.ticket.from to indexedTicket.ticket.to)
        }.map { (k, v) -> Section(v, k.second.first, k.second.second, k.first) }
        .sortedBy { it.from != null && it.to != null }


/**
 * Draws one tile: the date and route header, a 1dp divider, then the section's rows spaced 32dp
 * apart, each receiving the same isValid flag.
 */
@Composable
private fun TicketSection(
    section: Section,
    isValid: Boolean,
    onTicketClicked: (index: Int) -> Unit,
    onAttachmentClicked: () -> Unit
) {
    NesTileContainer(
        withBorder = true,
        elevation = 0.dp
    ) {
        Column {
            TicketSectionHeader(section.from, section.to, section.date)
            NesDivider(NesDividerType.Default, modifier = Modifier.height(1.dp))
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                // Each IndexedTicket is split into its original index and document, and the index
                // is captured here so TicketRow only needs a callback with no arguments.
                section.tickets.forEach { (index, ticket) ->
                    TicketRow(
                        ticket,
                        isValid,
                        onTicketClicked = { onTicketClicked(index) },
                        onAttachmentClicked = { onAttachmentClicked() }
                    )
                }
            }
        }
    }
}

@Composable
private fun TicketRow(
    ticket: VervoersBewijs,
    isValid: Boolean,
    onTicketClicked: () -> Unit,
    onAttachmentClicked: () -> Unit
) {
    // Previews have no Koin graph, so fixed instances are used there
    val languageProvider: GetConfiguredLanguage = if (LocalInspectionMode.current) {
        // Fixed to Dutch so that preview text does not depend on device settings.
        GetConfiguredLanguage { Language.NL }
    } else koinInject()

    // In previews this is built from the fixed language provider above, so the title uses the same
    // language as the type line.
    val createTravellerTitle: CreateTravellerTitle =
        if (LocalInspectionMode.current) CreateTravellerTitle(languageProvider) else koinInject()

    val context = LocalContext.current
    // Created directly on each recomposition rather than remembered, using the context and the
    // same language provider.
    val typeFormatter = TicketTypeFormatter(context, languageProvider)

    Column(Modifier.padding(horizontal = 20.dp)) {
        NesText(
            text = createTravellerTitle(
                ticket.name,
                ticket.travellerRole?.let {
                    // Converts the document's role into the library TravellerRole with its Dutch
                    // and English descriptions; a null role stays null.
                    TravellerRole(
                        it.descriptionInDutch,
                        it.descriptionInEnglish
                    )
                }
            ),
            color = NesTheme.colors.textDefault,
            style = NesTypography.textBoldBase,
        )
        NesText(
            text = typeFormatter.format(ticket),
            style = NesTypography.textBase,
            modifier = Modifier.padding(
                top = NesTheme.dimens.spacing2,
            ),
            color = NesTheme.colors.textBody
        )
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing3))
        Row {
            // isLoading is fixed to false here; clickability is governed only by isValid, so when
            // any ticket is invalid every ticket button in the confirmation is disabled.
            NesButton(
                text = ResString.ResId(R.string.tickets_global_ticket).resolve(),
                isLoading = false,
                type = NesButtonType.Primary,
                enabled = isValid,
                onClick = onTicketClicked
            )

            // The attachment button appears only when the document has attachment URLs. isValid is
            // not passed to it, so it does not follow the disabled state of the ticket button.
            if (ticket.attachmentUrls.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                NesButton(
                    text = ResString.ResId(R.string.tickets_global_attachment).resolve(),
                    isLoading = false,
                    type = NesButtonType.Secondary,
                    onClick = onAttachmentClicked
                )
            }
        }
    }
}

/**
 * Shows the travel date when one is present, and the route only when both station codes resolve to
 * names.
 */
@Composable
private fun TicketSectionHeader(from: String?, to: String?, date: TravelDate?) {
    // This uses the device default locale, not the configured app Language that
    // TicketTypeFormatter uses, so the date language can differ from the type line.
    val currentLocale: Locale = Locale.getDefault()
    val context = LocalContext.current

    Column(Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp)) {
        // The date4j pattern gives full weekday, day, short month and year. For the dummy date in
        // a Dutch locale, this produces "dinsdag 14 jan 2020", and capitalizeFirstChar turns it
        // into "Dinsdag 14 jan 2020".
        date?.dateTime?.let { dateTime ->
            val formattedDate = dateTime.format("WWWW D MMM YYYY", currentLocale).capitalizeFirstChar()
            NesHeadingFullyOpaque(
                text = formattedDate,
                style = NesTypography.heading2xl,
            )
        }
        // An unknown or null station code yields a null name.
        val departureName = from?.let { StationsProvider.getStationByCode(context, from)?.name }
        val arrivalName = to?.let { StationsProvider.getStationByCode(context, to)?.name }
        // If only one name resolves, the route is omitted entirely and only the date is shown.
        if (departureName != null && arrivalName != null) {
            Spacer(modifier = Modifier.height(16.dp))
            NesRoute(boneType = NesBoneType.Departure, location = departureName)
            NesRoute(boneType = NesBoneType.Arrival, location = arrivalName)
        }
    }
}

/**
 * Inline error with a title, a description and a retry button that calls onRetryClicked.
 */
@Composable
private fun FailedPdfDownloadSection(onRetryClicked: () -> Unit) {
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = stringResource(R.string.tickets_detail_page_import_failed_title),
        subtext = stringResource(R.string.tickets_detail_page_import_failed_description),
        buttonLabel = stringResource(R.string.tickets_import_retry),
        onButtonClick = onRetryClicked,
    )
}
