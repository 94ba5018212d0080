/*
 * Immutable value; data-class equality compares name, id and the whole option list.
 */
package nl.ns.lib.welnetia.domain.model

/**
 * A group of options under a [WelneTiaFilter], such as the type of public transport; [filterId]
 * is only unique together with the id of its parent filter.
 */
data class WelneTiaSubFilter(
    val name: String,
    val filterId: FilterId,
    val subFilterOptions: List<SubFilterOption> = emptyList(),
) {
    /**
     * Wraps a raw string id in FilterId; the options default to an empty list.
     */
    constructor(
        name: String,
        filterId: String,
        subFilterOptions: List<SubFilterOption> = emptyList(),
    ) : this(
        name = name,
        filterId = FilterId(filterId),
        subFilterOptions = subFilterOptions,
    )
}
