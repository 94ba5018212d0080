/*
 * Immutable option value; data-class equality compares name, id and icon alike.
 */
package nl.ns.lib.welnetia.domain.model

/**
 * One selectable option of a [WelneTiaSubFilter]: [name] is display text, [filterId] the value to
 * match on and [filterIcon] the optional id of its icon.
 */
data class SubFilterOption(
    val name: String,
    val filterId: FilterId,
    val filterIcon: String? = null,
) {
    /**
     * Accepts a plain string id and wraps it in FilterId, so callers holding raw ids need not
     * build one.
     */
    constructor(
        name: String,
        filterId: String,
        filterIcon: String? = null,
    ) : this(
        name = name,
        filterId = FilterId(filterId),
        filterIcon = filterIcon,
    )
}
