package nl.ns.lib.disruption.domain.model.calamity

/**
 * The different types of the body items.
 */
public enum class BodyItemType {
    /**
     * Body item as text.
     */
    TEXT,

    /**
     * Body item as a list of downloads.
     */
    DOWNLOADS,

    /**
     * Body item as a list of links.
     */
    LINKS,
}
