/*
 * An amount paid per PaymentPeriod.
 */
package nl.ns.lib.mijnns.product.model

data class Price(
    val amount: Int,
    val period: PaymentPeriod,
) {
    /**
     * MONTH amounts are scaled by 12 (1500 becomes 18000), while YEAR and UNKNOWN amounts are
     * returned unchanged.
     */
    fun yearlyPriceForSorting(): Int = when (period) {
        PaymentPeriod.YEAR -> amount
        PaymentPeriod.MONTH -> amount * 12
        PaymentPeriod.UNKNOWN -> amount
    }
}
