package nl.ns.android.mivatec.mapper

import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.ProductType

/**
 * Fields absent from the departures product are filled with fixed values: no texts, icons, line or
 * notes, and UNKNOWN for a missing type.
 */
fun nl.ns.lib.departures.domain.train.Product.toProduct() = Product(
    number = number,
    categoryCode = categoryCode,
    shortCategoryName = shortCategoryName,
    longCategoryName = longCategoryName,
    operatorCode = operatorCode,
    operatorName = operatorName,
    displayName = displayName,
    operatorAdministrativeCode = null,
    type = type?.let { ProductType.valueOf(it.name) } ?: ProductType.UNKNOWN,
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
    iconNesProperties = iconNesProperties
)
