/*
 * Read-only filter criteria for business transactions: an optional date plus nullable sets of
 * TransactieType and TransactieKenmerk values, which may themselves hold nulls.
 */
package nl.ns.lib.mijnns.legacy.transactions.business

import hirondelle.date4j.DateTime

interface BusinessTransactionFilter {
    val selectedDate: DateTime?
    val transactieTypeFilter: Set<TransactieType?>?
    val transactieKenmerkFilter: Set<TransactieKenmerk?>?
}
