/*
 * Finds the status description for an OV-pas card in the account features stored in
 * MijnNsPreferences. The account type chooses the consumer or the business feature. The couplingId
 * selects the stored card and the mToken selects its token. The token's TokenStatusDescription is
 * then converted to the card model's type.
 */
package nl.ns.lib.mijnns.data.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.TokenStatusDescription
import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardAccountType
import nl.ns.lib.mijnns.usecase.GetOVPasStatusDescription

class GetOVPasStatusDescriptionImpl(
    private val mijnNsPreferences: MijnNsPreferences
) : GetOVPasStatusDescription {
    /**
     * Passes fields by position, so their order must match the StatusDescription constructor
     * parameters.
     */
    private fun TokenStatusDescription.toStatusDescription(): Card.OVPas.StatusDescription {
        return Card.OVPas.StatusDescription(
            description,
            title,
            message,
            buttonTitle,
            buttonDestination
        )
    }

    /**
     * Returns null if the feature is missing, no card has the couplingId, that card is not the
     * OV-pas subtype, no token matches mToken, or the token has no description. If there are
     * duplicates, find takes the first match.
     */
    override fun invoke(card: Card.OVPas): Card.OVPas.StatusDescription? {
        return when (card.accountType) {
            CardAccountType.CONSUMER -> (mijnNsPreferences.getConsumerHistoryFeature()?.cards
                ?.find { it.couplingId == card.couplingId } as? ConsumerCard.ConsumerOVPas)?.tokens
                ?.find { card.mToken == it.mToken }?.statusDescription?.toStatusDescription()

            CardAccountType.BUSINESS -> (mijnNsPreferences.getBusinesscardFeature()?.cards
                ?.find { it.couplingId == card.couplingId } as? BusinessCard.BusinessOVPas)?.tokens
                ?.find { card.mToken == it.mToken }?.statusDescription?.toStatusDescription()
        }
    }
}
