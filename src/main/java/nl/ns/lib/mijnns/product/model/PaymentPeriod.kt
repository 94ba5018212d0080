/*
 * Period that a Price amount covers: YEAR, MONTH, or UNKNOWN.
 */
package nl.ns.lib.mijnns.product.model

enum class PaymentPeriod {
    YEAR,
    MONTH,
    UNKNOWN,
}
