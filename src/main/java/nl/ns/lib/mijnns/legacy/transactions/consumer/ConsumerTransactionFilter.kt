package nl.ns.lib.mijnns.legacy.transactions.consumer

import hirondelle.date4j.DateTime

/**
 * The filter set on a list of consumer transactions.
 */

interface ConsumerTransactionFilter {

    /**
     * @return currently selected [ConsumerFilterType]s
     */
    val selectedConsumerFilters: Set<ConsumerFilterType>

    /**
     * @return the currently selected date, or null if none is selected.
     */
    val selectedDate: DateTime?
}
