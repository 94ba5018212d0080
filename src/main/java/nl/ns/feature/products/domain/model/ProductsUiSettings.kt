/*
 * Holds one SectionState per product section, five in all, each set independently.
 */
package nl.ns.feature.products.domain.model

data class ProductsUiSettings(
    val myTicketsSectionState: SectionState,
    val trainTicketsSectionState: SectionState,
    val supplementsSectionState: SectionState,
    val seasonTicketsSectionState: SectionState,
    val doorToDoorSectionState: SectionState,
)
