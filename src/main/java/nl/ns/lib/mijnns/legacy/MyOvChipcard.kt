/*
 * Holds a legacy OV-chipcard record that is Serializable and kept from shrinking, with a nested
 * type enum that maps onto CardType. Business data is not stored: businessCard fetches the
 * business feature through Koin on each read and matches it by card number or coupling id. isNsGo
 * and isUnavailable build on that lookup. Setting skipKoinForUnitTest bypasses it.
 */
package nl.ns.lib.mijnns.legacy

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date
import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.NSBusinessFeature
import nl.ns.framework.account.model.feature.TokenStatusDescription
import nl.ns.framework.account.usecase.GetBusinessCardFeature
import nl.ns.lib.mijnns.CardType
import org.jetbrains.annotations.TestOnly
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Legacy card model.
 *
 * @param type  The type of card. Please use [cardType] instead when using this model.
 * @param statusDescription The detailed status description of the ov-chipkaart
 */
@Keep
data class MyOvChipcard(
    @Deprecated(message = "Use non-legacy cardType property instead.", replaceWith = ReplaceWith("cardType"))
    var type: OvChipcardType,
    var uuid: String? = null,
    var cardNumber: String,
    var cardHolderName: String? = null,
    var cardExpirationDate: Date? = null,
    var autoImported: Boolean,
    var customName: String?,
    var deleted: Boolean = false,
    var isFavorite: Boolean,
    var isSelected: Boolean = false,
    var couplingId: String? = null,
    var xTat: String? = null,
    var mToken: String? = null,
    var statusDescription: TokenStatusDescription? = null,
    var encryptedChipId: String? = null
) : Serializable, KoinComponent {
    @Deprecated(
        message = "Use non-legacy CardType instead.",
        replaceWith = ReplaceWith("CardType", "nl.ns.lib.mijnns.CardType")
    )
    @Keep
    enum class OvChipcardType : Serializable {
        CONSUMER,
        BUSINESS,
        OVPAY,
        OV_PAS_CONSUMER,
        OV_PAS_BUSINESS;

        /**
         * This is an exhaustive when without else, so a new legacy constant fails to compile until
         * it is mapped. OVPAY is the one whose name changes, becoming EMV.
         */
        fun toNonLegacy() = when (this) {
            CONSUMER -> CardType.OV_CHIPCARD_CONSUMER
            BUSINESS -> CardType.OV_CHIPCARD_BUSINESS
            OVPAY -> CardType.EMV
            OV_PAS_CONSUMER -> CardType.OV_PAS_CONSUMER
            OV_PAS_BUSINESS -> CardType.OV_PAS_BUSINESS
        }
    }

    /**
     * When true, businessCard returns null without resolving Koin. isNsGo is then false, and
     * isUnavailable depends only on cardExpirationDate.
     */
    @set:TestOnly
    var skipKoinForUnitTest = false

    val cardType
        get() = type.toNonLegacy()

    fun isNsGo() = !skipKoinForUnitTest && businessCard?.isNsGo == true

    /**
     * Example: an expiration date one day before now gives true. A null date with no matching
     * business OV-chipcard gives false.
     */
    fun isUnavailable(now: Date = Date()) =
        ((cardExpirationDate?.before(now) == true) || (businessCard as? BusinessCard.BusinessOVChipCard)?.expired == true)

    // Looked up on every access: matches the card number or the coupling id against the business cards.
    val businessCard: BusinessCard?
        get() {
            if (skipKoinForUnitTest) return null
            val getBusinessCardFeature: GetBusinessCardFeature by inject()
            val cardFeature: NSBusinessFeature = getBusinessCardFeature.invoke() ?: return null
            return cardFeature.cards.firstOrNull { it.identifier == cardNumber || it.identifier == couplingId }
        }

    val displayName: String?
        get() {
            return customName ?: cardHolderName
        }

    /**
     * Splits into groups of four from the left, so 12345678901 becomes 1234 5678 901.
     */
    val formattedNumber: String
        get() = cardNumber.chunked(4).joinToString(" ")
}
