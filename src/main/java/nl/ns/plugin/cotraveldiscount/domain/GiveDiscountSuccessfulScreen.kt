/*
 * Holds the template and title for a successful give-discount screen.
 */
package nl.ns.plugin.cotraveldiscount.domain

import nl.ns.plugin.cotraveldiscount.domain.model.Screen

data class GiveDiscountSuccessfulScreen(
    val template: String,
    val title: String,
) : Screen
