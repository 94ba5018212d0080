/*
 * Pairs a localizable label with a localizable value for display.
 */
package nl.ns.component.widgets.mijnns.compose.product

import nl.ns.framework.localization.ResString

data class ProductProperty(
    val name: ResString,
    val value: ResString,
)
