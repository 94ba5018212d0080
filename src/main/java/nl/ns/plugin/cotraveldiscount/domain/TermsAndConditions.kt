/*
 * Terms link made of display text, a target URL and an icon id.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class TermsAndConditions(
    val text: String,
    val url: String,
    val nesIconId: String,
)
