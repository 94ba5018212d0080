package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * Defines a travel date with the following properties:
 * @property: [title] - The title of the travel date section.
 * @property: [date] - The date of the travel date section.
 * @property: [validity] - The validity of the travel date section.
 * @property: [explainer] - The explainer for the travel date section.
 */
@Serializable
data class TravelDate(
    val title: String?,
    val date: String,
    val validity: String?,
    val explainer: Explainer,
)
