/*
 * Sample ProductResponse, exposed to Java through the ProductResponseKt facade class.
 */
@file:JvmName("ProductResponseKt")

package nl.ns.lib.departures.data.model.train

/**
 * Fields that are not set here stay null.
 */
val TEST_PRODUCT_RESPONSE_INTERCITY = ProductResponse(
    operatorCode = "NS_OPERATOR_CODE",
    number = "3057",
    longCategoryName = "Intercity"
)
