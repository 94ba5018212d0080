/*
 * How often a product is paid: yearly, monthly, once, or UNKNOWN.
 */
package nl.ns.lib.mijnns.product.model

enum class PaymentFrequency {

    YEARLY,
    MONTHLY,
    ONCE,
    UNKNOWN,
}
