/*
 * Models the content blocks of a calamity body as a sealed hierarchy: plain text, a list of links
 * or a list of downloads. Each block carries its BodyItemType and an optional title.
 */
package nl.ns.lib.disruption.domain.model.calamity

public sealed class BodyItem {
    public data class TextBodyItem(
        val type: BodyItemType,
        val title: String?,
        val text: String?,
    ) : BodyItem()

    public data class LinksBodyItem(
        val type: BodyItemType,
        val title: String?,
        val links: List<Link>,
    ) : BodyItem()

    public data class DownloadsBodyItem(
        val type: BodyItemType,
        val title: String?,
        val downloads: List<Download>,
    ) : BodyItem()
}
