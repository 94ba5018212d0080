/*
 * Domain model of the give-or-receive discount screen: a title, an optional inline message and
 * three required sections.
 */
package nl.ns.plugin.cotraveldiscount.domain

import nl.ns.plugin.cotraveldiscount.domain.model.Screen

/**
 * Callers may omit inlineMessage, which then stays null.
 */
data class GiveOrReceiveDiscountScreen(
    val title: String,
    val inlineMessage: InlineMessageSection? = null,
    val coTravelDiscountSection: CoTravelDiscountSection,
    val giveOrReceiveCoTravelDiscountSection: GiveOrReceiveCoTravelDiscountSection,
    val needHelpSection: NeedHelpSection,
) : Screen
