/*
 * Supplies a fixed sample proposition restricted-target-group check with its text and error
 * message.
 */
@file:JvmName("CatalogueItemKt")

package nl.ns.lib.ticket.domain.model

val TEST_PROPOSITION_RESTRICTED_TARGET_GROUP_CHECK = Proposition.RestrictedTargetGroupCheck(
    "Yes, I was born in 1986",
    "You must be born in 1986 to purchase this ticket"
)
