/*
 * Contract lengths a product can have, with UNKNOWN as its own case.
 */
package nl.ns.lib.mijnns.product.model

enum class ContractDuration {
    MONTH,
    THREE_MONTHS,
    CONTINUOUS,
    UNKNOWN,
}
