/*
 * Holds a filter's id, display name and sub-filters, which default to an empty list.
 */
package nl.ns.lib.welnetia.domain.model

data class WelneTiaFilter(
    val filterId: FilterId,
    val name: String,
    val subFilters: List<WelneTiaSubFilter> = emptyList()
) {
    /**
     * Secondary constructor that takes a plain string id and wraps it in FilterId.
     */
    constructor(
        filterId: String,
        name: String,
        subFilters: List<WelneTiaSubFilter> = emptyList()
    ) : this(
        filterId = FilterId(filterId),
        name = name,
        subFilters = subFilters
    )

    enum class FilterDescriptor {
        OV_FIETS,
        PARK_AND_RIDE,
        OV
    }
}
