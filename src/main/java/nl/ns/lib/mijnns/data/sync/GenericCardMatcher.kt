package nl.ns.lib.mijnns.data.sync

import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.GenericCard
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * OV-chipkaart cards match on the engraved number; OV-pas and OVpay cards match on couplingId, and
 * a null couplingId never matches, so two cards without one are not treated as the same card.
 */
internal fun ConsumerCard.match(card: MyOvChipcard) = when (this) {
    is ConsumerCard.ConsumerOVChipCard -> card.type == MyOvChipcard.OvChipcardType.CONSUMER && card.cardNumber == this.engravedId
    is ConsumerCard.ConsumerOVPas -> card.type == MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER && card.couplingId != null && card.couplingId == couplingId
    is ConsumerCard.ConsumerEMVCard -> card.type == MyOvChipcard.OvChipcardType.OVPAY && card.couplingId != null && card.couplingId == couplingId
}

/**
 * Same rules as the consumer match, with the business card types; there is no business OVpay
 * variant to match.
 */
internal fun BusinessCard.match(card: MyOvChipcard) = when (this) {
    is BusinessCard.BusinessOVChipCard -> card.type == MyOvChipcard.OvChipcardType.BUSINESS && card.cardNumber == this.engravedId
    is BusinessCard.BusinessOVPas -> card.type == MyOvChipcard.OvChipcardType.OV_PAS_BUSINESS && card.couplingId != null && card.couplingId == couplingId
}

/**
 * Returns whether the provided GenericCard matches an existing MyOvChipcard
 *
 * @receiver the card which is defined by it's primary identifier
 * @param card the card which has been persisted
 * @return whether the cards match
 */
internal fun GenericCard.match(card: MyOvChipcard): Boolean = when (this) {
    is ConsumerCard -> match(card)
    is BusinessCard -> match(card)
}
