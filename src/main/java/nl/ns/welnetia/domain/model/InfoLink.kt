/*
 * Link model whose analytics values default to an empty map when omitted.
 */
package nl.ns.welnetia.domain.model

data class InfoLink(
    val icon: String,
    val title: String,
    val url: String,
    val type: UrlType,
    val analyticsValues: Map<String, String> = emptyMap(),
)
