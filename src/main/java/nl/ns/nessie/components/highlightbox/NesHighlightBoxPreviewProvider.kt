/*
 * Supplies four fixed preview cases for highlight box previews, one for each NesHighlightBoxType:
 * Default, Info, Offer and Brand. In each case the segments entry is a substring of its text. The
 * cases vary the optional parts: Default has neither icon nor link, Info has both, Offer has an
 * icon but a null link, and Brand has both, so previews cover boxes with and without those extras.
 */
package nl.ns.nessie.components.highlightbox

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import nl.ns.nessie.icons.R

/**
 * Previews receive the cases in list order, so adding an entry adds a preview.
 */
internal class NesHighlightBoxPreviewProvider : CollectionPreviewParameterProvider<NesHighlightBoxPreviewData>(
    listOf(
        NesHighlightBoxPreviewData(
            text = "Een e-ticket is een persoonlijk kaartje. Zorg dat de reizigersnaam overeenkomt met die op " +
                "het identiteitsbewijs.",
            segments = listOf("persoonlijk kaartje"),
            type = NesHighlightBoxType.Default,
        ),
        NesHighlightBoxPreviewData(
            text = "Voor € 11,80 extra comfortabel in de 1e klas.",
            segments = listOf("€ 11,80"),
            type = NesHighlightBoxType.Info,
            icon = R.drawable.ic_nes_detail_switch_class,
            link = "Meer informatie",
        ),
        NesHighlightBoxPreviewData(
            text = "Voor € 11,80 extra comfortabel in de 1e klas.",
            segments = listOf("€ 11,80"),
            type = NesHighlightBoxType.Offer,
            icon = R.drawable.ic_nes_32x32_power,
            link = null,
        ),
        NesHighlightBoxPreviewData(
            text = "Een e-ticket is een persoonlijk kaartje. Zorg dat de reizigersnaam overeenkomt met die op " +
                "het identiteitsbewijs.",
            segments = listOf("persoonlijk kaartje"),
            type = NesHighlightBoxType.Brand,
            icon = R.drawable.ic_nes_32x32_ticket,
            link = "Meer informatie",
        ),
    ),
)
