/*
 * Holds a sample SalesOption for tests. The JvmName makes these top-level values reachable from
 * Java as members of SalesOptionKt.
 */
@file:JvmName("SalesOptionKt")

package nl.ns.lib.travelplanner.domain.model

const val TEST_SALES_OPTION_PRICE = 911

/**
 * The price comes from TEST_SALES_OPTION_PRICE, so a test can check it against that constant.
 */
val TEST_SALES_OPTION =
    SalesOption(
        type = SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT,
        recommendationText = null,
        labelText = "Interesting discount",
        priceInCents = TEST_SALES_OPTION_PRICE,
        discountPercentage = 70f,
    )
