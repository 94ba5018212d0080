/*
 * Copies account-level cards (BusinessCard or ConsumerCard) onto the legacy MyOvChipcard and maps
 * them to the legacy OvChipcardType. applyTo dispatches on category to a fill method. That method
 * sets type-specific fields per subtype, then the shared fields: couplingId, autoImported set to
 * true, and alias as customName when present. The legacy card is mutated in place, so fields a
 * branch does not touch keep their previous values. Expiration dates become java.util.Date at
 * local midnight through toDate.
 */
package nl.ns.lib.mijnns.data.sync

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.GenericCard
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType
import org.jetbrains.annotations.VisibleForTesting

public object GenericCardMapper {
    private fun fillBusinessCard(genericCard: BusinessCard, card: MyOvChipcard) {
        when (genericCard) {
            is BusinessCard.BusinessOVChipCard -> {
                card.type = OvChipcardType.BUSINESS
                card.cardNumber = genericCard.engravedId
                card.cardExpirationDate = genericCard.expirationDate?.let { toDate(it) }
                card.cardHolderName = genericCard.cardHolderName
            }
            is BusinessCard.BusinessOVPas -> {
                card.type = OvChipcardType.OV_PAS_BUSINESS
                // Only this branch clears the holder name; the other branches leave it as it was
                // unless they set it.
                card.cardHolderName = null

                // require throws IllegalArgumentException before the number is set, but after type
                // and cardHolderName have already been changed on the card.
                require(genericCard.tokens.isNotEmpty()) { "ConsumerOVPas should have at least one set of tokens" }
                val token = genericCard.tokens.first()
                card.cardNumber = token.cardNumber.orEmpty()
                card.mToken = token.mToken
                // After the require, firstOrNull returns the same element as token, so this is the
                // first token's expiration date.
                card.cardExpirationDate = genericCard.tokens.firstOrNull()?.expirationDate?.let { toDate(it) }
                card.statusDescription = token.statusDescription
            }
        }
        card.couplingId = genericCard.couplingId
        // Setting this flag is what makes the card eligible for removal by the
        // filterOutRemovedCards helpers later.
        card.autoImported = true
        // A null alias leaves any existing customName unchanged rather than clearing it.
        genericCard.alias?.let { card.customName = it }
    }

    private fun fillConsumerCard(genericCard: ConsumerCard, card: MyOvChipcard) {
        when (genericCard) {
            is ConsumerCard.ConsumerOVChipCard -> {
                card.type = OvChipcardType.CONSUMER
                card.cardNumber = genericCard.engravedId
                card.cardExpirationDate = genericCard.expirationDate?.let { toDate(it) }
            }
            is ConsumerCard.ConsumerEMVCard -> {
                card.type = OvChipcardType.OVPAY
                // EMV cards reuse the couplingId as the card number and set no expiration date,
                // mToken or holder name.
                card.cardNumber = genericCard.couplingId
                card.xTat = genericCard.xTat
            }
            is ConsumerCard.ConsumerOVPas -> {
                card.type = OvChipcardType.OV_PAS_CONSUMER

                require(genericCard.tokens.isNotEmpty()) { "ConsumerOVPas should have at least one set of tokens" }

                val token = genericCard.tokens.first()
                // A null token card number is stored as an empty string.
                card.cardNumber = token.cardNumber.orEmpty()
                card.mToken = token.mToken
                card.cardExpirationDate = token.expirationDate?.let { toDate(it) }
                card.statusDescription = token.statusDescription
            }
        }
        card.couplingId = genericCard.couplingId
        card.autoImported = true
        genericCard.alias?.let { card.customName = it }
    }

    /**
     * Returns the legacy type
     */
    private fun toMyOvChipCardType(genericCard: BusinessCard): OvChipcardType {
        // The when has no else branch, so BusinessCard must be sealed. The mapping matches the
        // type that fillBusinessCard assigns.
        return when (genericCard) {
            is BusinessCard.BusinessOVChipCard -> OvChipcardType.BUSINESS
            is BusinessCard.BusinessOVPas -> OvChipcardType.OV_PAS_BUSINESS
        }
    }

    /**
     * Returns the legacy type
     */
    private fun toMyOvChipCardType(genericCard: ConsumerCard): OvChipcardType {
        // The result matches the type that fillConsumerCard assigns for each consumer subtype.
        return when (genericCard) {
            is ConsumerCard.ConsumerEMVCard -> OvChipcardType.OVPAY
            is ConsumerCard.ConsumerOVChipCard -> OvChipcardType.CONSUMER
            is ConsumerCard.ConsumerOVPas -> OvChipcardType.OV_PAS_CONSUMER
        }
    }

    /**
     * Copies the base properties of this card to the legacy chipcard object
     */
    public fun GenericCard.applyTo(card: MyOvChipcard) {
        when (this) {
            is BusinessCard -> fillBusinessCard(this, card)
            is ConsumerCard -> fillConsumerCard(this, card)
        }
    }

    /**
     * The result depends on the device zone. Under a UTC+1 default zone, a LocalDate maps to the
     * instant one hour before that date's UTC midnight.
     */
    @VisibleForTesting
    internal fun toDate(date: LocalDate) = Date.from(
        date.atStartOfDay(
            ZoneId.systemDefault()
        ).toInstant()
    )

    /**
     * Returns the legacy type
     */
    public fun GenericCard.toMyOvChipCardType(): OvChipcardType {
        // Delegates to the private overloads. Inside a member extension, the smart-cast this
        // resolves to the BusinessCard or ConsumerCard overload.
        return when (this) {
            is BusinessCard -> toMyOvChipCardType(this)
            is ConsumerCard -> toMyOvChipCardType(this)
        }
    }
}
