/*
 * Turns a filter response tree into domain filters in three levels: each filter maps its sub
 * filters, and each sub filter maps its filter values into options.
 */
package nl.ns.lib.welnetia.data.mappers

import nl.ns.lib.welnetia.data.models.FilterResponse
import nl.ns.lib.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.lib.welnetia.data.models.SubFilterResponse
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaSubFilter
import nl.ns.lib.welnetia.domain.model.SubFilterOption

fun WelneTiaFilterResponse.map() =
    WelneTiaFilter(
        this.filterName,
        this.name,
        this.subFilters.map { item -> item.map() }
    )

fun SubFilterResponse.map() =
    WelneTiaSubFilter(
        name = this.subFilterName,
        filterId = this.subFilterType,
        subFilterOptions = this.filterValues.map { item -> item.map() }
    )

/**
 * The response's filterName becomes the option's name, while its name becomes the option's
 * filterId.
 */
fun FilterResponse.map() =
    SubFilterOption(
        name = this.filterName,
        filterId = this.name,
        filterIcon = this.filterIcon
    )
