/*
 * Sample display values for an intercity train product's text, icon and line, leaving optional
 * fields at default.
 */
package nl.ns.lib.travelplanner.domain.model

val TEST_PRODUCT_NES_TEXT = ProductNesText(
    color = "text-body",
    text = "RailCo Intercity",
    accessibilityText = "RailCo Intercity",
)
val TEST_PRODUCT_NES_ICON = ProductNesIcon(
    color = "text-body",
    icon = "train",
)
val TEST_PRODUCT_NES_LINE = ProductNesLine(
    color = "text-info",
)
