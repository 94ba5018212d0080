package nl.ns.lib.mijnns.legacy.transactions.consumer

/**
 * List of possible filter values for consumer transactions. These filters
 * will be combined into a query param for the backend.
 */
enum class ConsumerFilterType(val queryParamValue: String, val hideForEmv: Boolean = false) {

    /**
     * Only return private transactions.
     */
    PRIVATE("PRIVATE"),

    /**
     * Only return business transactions.
     */
    BUSINESS("BUSINESS"),

    /**
     * Only return commuting transactions.
     */
    COMMUTING("COMMUTING"),

    /**
     * Only return transactions with a missing check-in or check-out.
     */
    MISSING_CICO("MISSING_CICO"),

    /**
     * Only return journeys.
     */
    ONLY_JOURNEY("ONLY_JOURNEY"),

    /**
     * Only return top up transactions.
     */
    ONLY_TOPUP("ONLY_TOPUP", hideForEmv = true),

    /**
     * Only return sale transactions.
     */
    ONLY_SALE("ONLY_SALE", hideForEmv = true)
}
