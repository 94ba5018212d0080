@file:JvmName("ProductKt")

package nl.ns.lib.departures.domain.train

import nl.ns.lib.travelplanner.domain.model.ProductNesText
import nl.ns.lib.travelplanner.domain.model.ProductType

/**
 * NS fixture identified through operatorCode alone, with operatorName left null.
 */
val TEST_PRODUCT_INTERCITY = Product(
    categoryCode = null,
    shortCategoryName = null,
    operatorCode = Product.NS_OPERATOR_CODE,
    number = "3057",
    longCategoryName = "Intercity",
    operatorName = null,
    type = null,
    displayName = null,
    iconNesProperties = null
)

/**
 * Non-NS fixture: neither operatorCode "Other" nor operatorName "Arriva" matches, so isNs is
 * false.
 */
val TEST_PRODUCT_ARRIVA = Product(
    categoryCode = null,
    shortCategoryName = null,
    operatorCode = "Other",
    number = "3057",
    longCategoryName = "Train",
    operatorName = "Arriva",
    type = null,
    displayName = null,
    iconNesProperties = null
)

/**
 * A null type becomes ProductType.UNKNOWN; fields with no source here get empty values: null EVA
 * names, no icons, empty alt ids.
 */
fun Product.toProduct() = nl.ns.lib.travelplanner.domain.model.Product(
    number = number,
    categoryCode = categoryCode,
    shortCategoryName = shortCategoryName,
    longCategoryName = longCategoryName,
    operatorCode = operatorCode,
    operatorName = operatorName,
    displayName = displayName,
    type = type ?: ProductType.UNKNOWN,
    iconNesProperties = iconNesProperties,
    evaNumberShortDisplayName = null,
    evaNumberLongDisplayName = null,
    icons = listOf(),
    nesText = ProductNesText(
        crowdForecastIconAltId = "",
        circularityIconAltId = "",
        messageIconAltId = "",
    ),
)
