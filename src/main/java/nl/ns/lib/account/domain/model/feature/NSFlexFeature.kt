/*
 * Holds the flex feature, whose cards are limited to ConsumerCard.ConsumerOVChipCard; type
 * defaults to NSFLEX, and since it comes first, omitting it means naming the later arguments.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.json.JsonClass
import nl.ns.lib.account.domain.model.feature.CustomerFeature.CustomerFeatureType

@JsonClass
data class NSFlexFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.NSFLEX,
    override val accountType: AccountType,
    val cards: List<ConsumerCard.ConsumerOVChipCard>,
) : CustomerFeature()
