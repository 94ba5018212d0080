/*
 * Draws calamity messages in the disruptions overview. CalamityView turns a calamity item's
 * priority into a text colour and a line colour and passes them, with the message, to
 * CalamityLineView. CalamityLineView places the message in bold small text inside ItemWithChevron
 * and hands it the line colour. The two previews render the critical and the tertiary colour pairs
 * in day and night themes.
 */
package nl.ns.feature.disruptions.overview.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun CalamityLineView(
    textColor: Color,
    lineColor: Color,
    message: String,
    modifier: Modifier = Modifier,
) {
    ItemWithChevron(
        lineColor = lineColor,
        modifier = modifier,
    ) {
        NesText(
            text = message,
            style = NesTypography.textBoldSm,
            color = textColor,
        )
    }
}

@Composable
internal fun CalamityView(
    item: DisruptionItem.CalamityDisruptionItem,
    modifier: Modifier = Modifier,
) {
    // PRIO1 and PRIO2 use the critical colour for both text and line, while PRIO3 uses the default
    // text colour and the tertiary brand line. Both whens have no else branch, so a new priority
    // value will not compile until it is given colours.
    val textColor = when (item.priority) {
        CalamityPriority.PRIO1, CalamityPriority.PRIO2 -> NesTokens.colors.systemCriticalDefault
        CalamityPriority.PRIO3 -> NesTokens.colors.contentTextDefault
    }
    val lineColor = when (item.priority) {
        CalamityPriority.PRIO1, CalamityPriority.PRIO2 -> NesTokens.colors.systemCriticalDefault
        CalamityPriority.PRIO3 -> NesTokens.colors.brandTertiaryDefault
    }

    CalamityLineView(
        textColor,
        lineColor,
        message = item.message,
        modifier = modifier,
    )
}

/**
 * Preview of the PRIO1 and PRIO2 styling with a long message that spans several lines.
 */
@Composable
@PreviewDayNight
fun RedLineView() =
    NesTheme {
        CalamityLineView(
            textColor = NesTokens.colors.systemCriticalDefault,
            lineColor = NesTokens.colors.systemCriticalDefault,
            message = "Railco Reizigers registreren zich via de Schiphol app voor de mogelijkheid om lekker te spelen in de Schipholtoren. Spelers spelen het spel juist niet vanuit de Spoorzone, Voorbeeldstraat 1, PC spoor.",
        )
    }

/**
 * Preview of the PRIO3 styling with a short message.
 */
@Composable
@PreviewDayNight
fun WhiteLineView() =
    NesTheme {
        CalamityLineView(
            textColor = NesTokens.colors.contentTextDefault,
            lineColor = NesTokens.colors.brandTertiaryDefault,
            message = "Voor actuele storingsinformatie kijk je ook even op rail.example/storingenoverzicht",
        )
    }
