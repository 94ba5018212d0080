package nl.ns.lib.mijnns.legacy.transactions.business

/**
 * Used by the business transactions to set or store the transaction flag.
 */
enum class IndicatedTransactionType {
    /**
     * Values for BusinessTransaction.transactionFlag, which defaults to null until a flag is set.
     */
    BUSINESS, PRIVATE, COMMUTING
}
