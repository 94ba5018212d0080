/*
 * Help block made of a title, a description and a read-more link.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class NeedHelpSection(
    val title: String,
    val description: String,
    val readAbout: ReadAbout,
)
