/*
 * Turns a Product into a ProductItem whose properties are an ordered list of label and value
 * pairs. The start date row always comes first, followed by contract duration, payment frequency
 * and price. Each of those three is added only when its enum maps to a string. The companion's map
 * extensions return null for UNKNOWN, which drops that row. The price row also needs a non-null
 * price and a known period. The injected currency formatter is used only for the price amount.
 */
package nl.ns.component.widgets.mijnns.compose.product

import java.math.BigInteger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.ResString.ResIdWithParams
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.product.model.ContractDuration
import nl.ns.lib.mijnns.product.model.PaymentFrequency
import nl.ns.lib.mijnns.product.model.PaymentPeriod
import nl.ns.lib.mijnns.product.model.Product

internal class ProductItemMapper(private val currencyFormatter: CurrencyFormatter) {

    fun map(product: Product): ProductItem {
        val couplingId = product.couplingId
        val name = product.description

        val properties = buildList<ProductProperty> {
            add(
                ProductProperty(
                    name = ResId(R.string.mijnns_widget_product_startdate_title),
                    value = product.startDate.formatDate(),
                )
            )
            // When the duration is UNKNOWN, map returns null and let does not run, so no row is
            // added.
            product.contractDuration.map()?.let { value ->
                add(
                    ProductProperty(
                        name = ResId(R.string.mijnns_widget_product_contractduration_title),
                        value = value
                    )
                )
            }
            product.paymentFrequency.map()?.let { value ->
                add(
                    ProductProperty(
                        name = ResId(R.string.mijnns_widget_product_paymentmethod_title),
                        value = value
                    )
                )
            }
            // The amount is treated as cents and widened to Long before it becomes a BigInteger,
            // so 1250 is passed as 1250 cents. Formatting happens before the period check, even if
            // the row is later dropped for an UNKNOWN period.
            product.price?.let { price ->
                val amount = currencyFormatter.format(
                    amountInCents = BigInteger.valueOf(price.amount.toLong())
                )
                // The period's resource takes the formatted amount as its parameter, so the
                // monthly or yearly text is filled in with that amount.
                price.period.map()?.let { period ->
                    add(
                        ProductProperty(
                            name = ResId(R.string.mijnns_widget_product_price_title),
                            value = ResIdWithParams(period.res, amount)
                        )
                    )
                }
            }
        }

        return ProductItem(
            couplingId = couplingId,
            name = name,
            properties = properties,
            route = product.route,
        )
    }

    /**
     * Uses a two-digit day and month and a four-digit year, separated by hyphens. The result is
     * returned as literal text rather than a resource id.
     */
    private fun LocalDate.formatDate(): ResString {
        return ResString.String(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(this))
    }

    companion object {
        fun ContractDuration.map(): ResString? = when (this) {
            ContractDuration.UNKNOWN -> null
            ContractDuration.MONTH -> ResId(R.string.mijnns_widget_product_contractduration_value_one_month)
            ContractDuration.THREE_MONTHS -> ResId(R.string.mijnns_widget_product_contractduration_value_three_months)
            ContractDuration.CONTINUOUS -> ResId(R.string.mijnns_widget_product_contractduration_value_continuous)
        }

        fun PaymentFrequency.map(): ResString? = when (this) {
            PaymentFrequency.UNKNOWN -> null
            PaymentFrequency.ONCE -> ResId(R.string.mijnns_widget_product_paymentmethod_value_once)
            PaymentFrequency.MONTHLY -> ResId(R.string.mijnns_widget_product_paymentmethod_value_month)
            PaymentFrequency.YEARLY -> ResId(R.string.mijnns_widget_product_paymentmethod_value_year)
        }


        /**
         * Returns ResId rather than ResString so the price row can read its res field when
         * building ResIdWithParams.
         */
        fun PaymentPeriod.map(): ResId? = when (this) {
            PaymentPeriod.UNKNOWN -> null
            PaymentPeriod.MONTH -> ResId(R.string.mijnns_widget_product_price_value_monthly)
            PaymentPeriod.YEAR -> ResId(R.string.mijnns_widget_product_price_value_yearly)
        }
    }
}
