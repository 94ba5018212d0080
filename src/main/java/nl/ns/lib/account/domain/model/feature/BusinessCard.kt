/*
 * Immutable card record with engraved id, holder name, optional expiry and products, typed as
 * GenericCard.
 */
package nl.ns.lib.account.domain.model.feature

import hirondelle.date4j.DateTime
import java.io.Serializable
import nl.ns.framework.account.model.feature.AvailableProduct
import nl.ns.framework.json.JsonClass

/**
 * expirationDate may be null, while expired is a separate stored flag rather than computed from
 * it.
 */
@JsonClass
data class BusinessCard(
    val engravedId: String,
    val expirationDate: DateTime?,
    val expired: Boolean,
    val cardHolderName: String,
    val availableProducts: List<AvailableProduct>,
    val isNsGo: Boolean
) : Serializable, GenericCard
