/*
 * Groups the user-action callbacks for products into one value, passing a proposition id, modality
 * or section state when an action needs one.
 */
package nl.ns.feature.products.ui.products

import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SectionState

/**
 * Every handler defaults to a no-op, so callers set only those they need; data-class equality
 * compares the lambda instances.
 */
@Suppress("LongParameterList")
data class ProductsInteraction(
    val onPropositionClicked: (PropositionId) -> Unit = {},
    val onPropositionReadMoreClicked: (PropositionId) -> Unit = {},
    val onGoToCoTravelDiscountClicked: () -> Unit = {},
    val onGoToSeasonTicketClicked: (PropositionId) -> Unit = {},
    val onOrderOnWebClicked: (PropositionId) -> Unit = {},
    val onNsFlexTicketClicked: () -> Unit = {},
    val onTaxiClicked: () -> Unit = {},
    val onModalityClicked: (ProductsViewModel.DoorToDoorModality) -> Unit = {},
    val onMyTicketsClicked: () -> Unit = {},
    val onCollapsibleButtonClicked: (String, SectionState) -> Unit = { _, _ -> },
    val onTryAgainClicked: () -> Unit = {},
)
