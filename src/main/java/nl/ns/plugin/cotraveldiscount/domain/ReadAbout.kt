/*
 * A link shown as text, with its target URL and icon id.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class ReadAbout(
    val text: String,
    val url: String,
    val nesIconId: String,
)
