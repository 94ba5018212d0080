/*
 * Contract for reading product UI settings as a Flow and storing a section's state under a string
 * key.
 */
package nl.ns.feature.products.domain.usecase

import kotlinx.coroutines.flow.Flow

import nl.ns.feature.products.domain.model.ProductsUiSettings
import nl.ns.feature.products.domain.model.SectionState

interface GetProductsUiSettings {

    fun get(): Flow<ProductsUiSettings>

    fun store(
        key: String,
        sectionState: SectionState
    )
}
