/*
 * Fixed header defaults for each kind of card: a title string resource, an optional subtitle
 * resource and a background and content colour pair. The sealed class has exactly four singleton
 * objects, so a `when` over it can be exhaustive.
 */
package nl.ns.feature.mijnns.mijnns.cards.compose

import androidx.compose.ui.graphics.Color
import nl.ns.framework.localization.content.R
import nl.ns.nessie.fundamentals.NesColor

/**
 * title and subtitle hold Android string resource ids, not text; a null subtitle means no subtitle
 * resource is given.
 */
internal sealed class CardTypeDefaults(
    val title: Int,
    val subtitle: Int?,
    val backgroundColor: Color,
    val contentColor: Color,
) {
    /**
     * OVChipCard and OVPas share the same yellow background and blue content; only their title
     * resource differs.
     */
    data object OVChipCard :
        CardTypeDefaults(
            title = R.string.ov_chip_card_generic,
            subtitle = null,
            backgroundColor = NesColor.yellow,
            contentColor = NesColor.blue,
        )

    data object BusinessOVChipCard :
        CardTypeDefaults(
            title = R.string.ov_chip_card_business,
            subtitle = null,
            backgroundColor = NesColor.blue,
            contentColor = NesColor.white,
        )

    data object OVPas :
        CardTypeDefaults(
            title = R.string.ov_pas,
            subtitle = null,
            backgroundColor = NesColor.yellow,
            contentColor = NesColor.blue,
        )

    data object EMV :
        CardTypeDefaults(
            title = R.string.payment_card,
            subtitle = R.string.payment_card,
            backgroundColor = NesColor.green,
            contentColor = NesColor.white,
        )
}
