package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * The iDEAL payment method; unlike the credit card it carries a single icon.
 */
@Serializable
data class Ideal(
    val name: String,
    val title: String,
    val text: String,
    val icon: Icon,
    val isSelected: Boolean,
)
