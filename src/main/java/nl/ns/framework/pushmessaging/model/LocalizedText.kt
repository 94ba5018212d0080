/*
 * Holds one piece of text in both English and Dutch.
 */
package nl.ns.framework.pushmessaging.model

data class LocalizedText(
    val contentEn: String,
    val contentNl: String,
)
