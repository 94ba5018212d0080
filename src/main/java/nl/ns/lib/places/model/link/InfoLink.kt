/*
 * A link with an icon, a title, its URL kind and optional analytics key-value pairs.
 */
package nl.ns.lib.places.model.link

data class InfoLink(
    val icon: String,
    val title: String,
    val url: Link,
    val type: UrlType,
    val analyticsValues: Map<String, String> = emptyMap(),
)
