/*
 * Serializable record of one business card with its holder, expiry state and products.
 */
package nl.ns.lib.authentication.domain.model.features

import hirondelle.date4j.DateTime
import java.io.Serializable

data class BusinessCard(
    val engravedId: String,
    val expirationDate: DateTime?,
    val expired: Boolean,
    val cardHolderName: String,
    val availableProducts: List<AvailableProduct>
) : Serializable
