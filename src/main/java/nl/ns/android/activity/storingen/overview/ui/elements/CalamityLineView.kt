/*
 * Draws a calamity line with a chevron. CalamityView maps the item's priority to a text colour and
 * an accent colour, then passes them and the message to CalamityLineView. CalamityLineView places
 * the message as small bold text inside ItemWithChevron using the accent colour. The two previews
 * render the alert and default styles in day and night themes.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun CalamityLineView(
    textColor: Color,
    color: Color,
    message: String,
    modifier: Modifier = Modifier,
) {
    ItemWithChevron(
        color = color,
        modifier = modifier,
        content = {
            NesText(
                text = message,
                color = textColor,
                nesTypography = NesTypography.textBoldSm,
            )
        },
    )
}

@Composable
fun CalamityView(
    item: DisruptionItem.CalamityDisruptionItem,
    modifier: Modifier = Modifier,
) {
    // PRIO1 and PRIO2 use the alert colour for both the text and the accent. PRIO3 uses default
    // text with the call-to-action accent. Both when blocks have no else branch, so a new priority
    // value must be added to each of them.
    val textColor =
        when (item.priority) {
            CalamityPriority.PRIO1, CalamityPriority.PRIO2 -> NesTheme.colors.textAlert
            CalamityPriority.PRIO3 -> NesTheme.colors.textDefault
        }

    val color =
        when (item.priority) {
            CalamityPriority.PRIO1, CalamityPriority.PRIO2 -> NesTheme.colors.textAlert
            CalamityPriority.PRIO3 -> NesTheme.colors.textCtaDefault
        }

    CalamityLineView(
        textColor = textColor,
        color = color,
        message = item.message,
        modifier = modifier,
    )
}

@PreviewDayNight
@Composable
fun RedLineView() {
    NesTheme {
        // The padding comes before the background in the modifier chain, so the layer-2 colour is
        // drawn only inside the 16dp inset.
        Box(
            modifier =
                Modifier
                    .padding(16.dp)
                    .background(NesTheme.colors.backgroundLayer2),
        ) {
            // Reproduces the PRIO1/PRIO2 alert style with a long message to show wrapping.
            CalamityLineView(
                textColor = NesTheme.colors.textAlert,
                color = NesTheme.colors.textAlert,
                message = "3:04 Hele dag trein- en buskaartjes niet geldig vanwege staking. Een deel van het busaanbod of treinaanbod rijdt speciaal voor reizigers die over geldige vervoerbewijzen beschikken.",
            )
        }
    }
}

@PreviewDayNight
@Composable
fun WhiteLineView() {
    NesTheme {
        Box(
            modifier =
                Modifier
                    .padding(16.dp)
                    .background(NesTheme.colors.backgroundLayer2),
        ) {
            // Reproduces the PRIO3 style: default text colour with the call-to-action accent.
            CalamityLineView(
                textColor = NesTheme.colors.textDefault,
                color = NesTheme.colors.textCtaDefault,
                message = "3. Trein- en busbewijzen vanaf 1 juni niet meer geldig",
            )
        }
    }
}
