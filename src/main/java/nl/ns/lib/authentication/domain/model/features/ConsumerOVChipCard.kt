/*
 * Consumer chip card record; encryptedChipId is nullable and, unlike the other fields, can be
 * reassigned.
 */
package nl.ns.lib.authentication.domain.model.features

import hirondelle.date4j.DateTime

data class ConsumerOVChipCard(
    val engravedId: String,
    val expirationDate: DateTime?,
    val expired: Boolean,
    var encryptedChipId: String?
)
