/*
 * Holds a section title and its list of condition bullet texts.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class CoTravelDiscountSection(
    val title: String,
    val bulletTextConditions: List<String>,
)
