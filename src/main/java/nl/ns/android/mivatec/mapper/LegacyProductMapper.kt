package nl.ns.android.mivatec.mapper

import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.ProductType

/**
 * Fields absent from the departures product are filled with fixed values: no long display name, no
 * long facilities, and UNKNOWN for a missing type.
 */
fun nl.ns.lib.departures.domain.train.Product.toProduct() = Product(
    number = number,
    categoryCode = categoryCode,
    shortCategoryName = shortCategoryName,
    longCategoryName = longCategoryName,
    operatorCode = operatorCode,
    operatorName = operatorName,
    displayName = displayName,
    longDisplayName = null,
    type = type ?: ProductType.UNKNOWN,
    longFacilities = emptyList(),
    style = style,
    nameNesProperties = nameNesProperties,
    iconNesProperties = iconNesProperties
)
