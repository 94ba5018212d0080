/*
 * Button data made of label text, an action string and a URL.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class UpdateStateButtonSection(
    val text: String,
    val action: String,
    val url: String,
)
