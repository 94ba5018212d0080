/*
 * Adapts the cards kept in the legacy preference store to the current Card model. getCards reads
 * the stored list. Each card is converted by its legacy type into an EMV, an OVChipCard or an
 * OVPas Card, sharing a converted expiration date and an account type.
 */
package nl.ns.lib.mijnns.data.legacy.cards

import java.time.ZoneId
import java.util.Date
import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardAccountType
import nl.ns.lib.mijnns.data.LegacyOvChipCardPreferenceWrapper
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType

/**
 * Reads the cards of the legacy preference store as [Card]s; cards marked deleted are left out.
 */
internal class LegacyOvChipCardPreferenceWrapperImpl : LegacyOvChipCardPreferenceWrapper {

    /**
     * Reads the store on every call and caches nothing, so the result reflects whatever is stored
     * at that moment.
     */
    override fun getCards(): List<Card> =
        OvChipCardsPreferences.getMyOvChipCards().filterNot { it.deleted }.map { it.toCard() }

    private fun MyOvChipcard.toCard(): Card {
        // Converted once and shared by all three branches. A missing expiration date stays null.
        val expirationDate = cardExpirationDate?.toLocalDate()
        // The when has no else, so every OvChipcardType must be mapped here; a new legacy type
        // will not compile until it is added.
        return when (type) {
            // OVPAY becomes an EMV card. A null couplingId or xTat becomes an empty string, so EMV
            // always receives non-null values.
            OvChipcardType.OVPAY -> Card.EMV(
                couplingId = couplingId.orEmpty(),
                xTat = xTat.orEmpty(),
                name = customName,
                isFavorite = isFavorite,
                expirationDate = expirationDate,
                uuid = uuid,
            )
            // couplingId is passed as it is, so unlike the other two branches it may stay null.
            OvChipcardType.CONSUMER, OvChipcardType.BUSINESS -> Card.OVChipCard(
                cardNumber = cardNumber,
                couplingId = couplingId,
                name = customName,
                isFavorite = isFavorite,
                accountType = accountType(),
                expirationDate = expirationDate,
                uuid = uuid,
            )
            // Here both couplingId and mToken fall back to an empty string when they are missing.
            OvChipcardType.OV_PAS_CONSUMER, OvChipcardType.OV_PAS_BUSINESS -> Card.OVPas(
                couplingId = couplingId.orEmpty(),
                cardNumber = cardNumber,
                mToken = mToken.orEmpty(),
                name = customName,
                isFavorite = isFavorite,
                accountType = accountType(),
                expirationDate = expirationDate,
                uuid = uuid,
                statusDescription = statusDescription?.let {
                    // Copies the legacy status fields by position, so their order must match the
                    // StatusDescription constructor.
                    Card.OVPas.StatusDescription(it.description, it.title, it.message, it.buttonTitle, it.buttonDestination)
                },
            )
        }
    }

    /**
     * Only the two business types give BUSINESS. Every other type, OVPAY included, gives CONSUMER,
     * although the EMV branch never calls this.
     */
    private fun MyOvChipcard.accountType() = when (type) {
        OvChipcardType.BUSINESS, OvChipcardType.OV_PAS_BUSINESS -> CardAccountType.BUSINESS
        else -> CardAccountType.CONSUMER
    }

    /**
     * Uses the device's current time zone, so one stored instant can give different dates. For
     * example, 23:30 UTC is already the next day in UTC+1.
     */
    private fun Date.toLocalDate() = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}
