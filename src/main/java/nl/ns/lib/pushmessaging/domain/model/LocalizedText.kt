/*
 * Holds one text in English and Dutch; forLanguage picks between them.
 */
package nl.ns.lib.pushmessaging.domain.model

data class LocalizedText(
    val contentEn: String,
    val contentNl: String
)
