/*
 * Holds two sample legacy Product values and maps the deprecated Product onto the travel planner
 * core Product. The mapping copies the shared fields one for one and converts the type by enum
 * constant name, so valueOf throws IllegalArgumentException for any name the core enum lacks.
 */
@file:JvmName("ProductKt")

package nl.ns.lib.departures.domain.train


/**
 * operatorCode equals NS_OPERATOR_CODE, so isNs() is true for this sample even though operatorName
 * is null.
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
 * Neither "Other" nor "Arriva" equals "ns" ignoring case, so isNs() is false for this sample.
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
 * A null type becomes ProductType.UNKNOWN; fields with no source here stay empty: no texts, icons,
 * line or notes.
 */
fun Product.toProduct() = nl.ns.core.travelplanner.domain.model.Product(
    number = number,
    categoryCode = categoryCode,
    shortCategoryName = shortCategoryName,
    longCategoryName = longCategoryName,
    operatorCode = operatorCode,
    operatorName = operatorName,
    displayName = displayName,
    operatorAdministrativeCode = null,
    type = type?.let { nl.ns.core.travelplanner.domain.model.ProductType.valueOf(it.name) }
        ?: nl.ns.core.travelplanner.domain.model.ProductType.UNKNOWN,
    text = null,
    code = null,
    direction = null,
    passing = null,
    link = null,
    duration = null,
    crowd = null,
    icon = null,
    line = null,
    notes = emptyList(),
    iconNesProperties = iconNesProperties,
)
