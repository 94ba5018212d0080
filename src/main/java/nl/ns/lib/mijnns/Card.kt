/*
 * Models cards as a sealed set of three variants behind one interface. Each variant picks its own
 * identifier: EMV and OVPas reuse couplingId, while OVChipCard uses cardNumber. EMV always reports
 * CONSUMER, and the other two take the account type as a constructor value. The extensions below
 * turn a card's variant and account type into a CardType and test its account type.
 */
package nl.ns.lib.mijnns

import java.time.LocalDate

sealed interface Card {
    /**
     * Nullable here because OVChipCard may lack one, while EMV and OVPas override it as a non-null
     * String.
     */
    val couplingId: String?
    val identifier: String
    val name: String?
    val accountType: CardAccountType
    val isFavorite: Boolean
    val expirationDate: LocalDate?
    val uuid: String?

    data class EMV(
        override val couplingId: String,
        val xTat: String,
        override val name: String? = null,
        override val isFavorite: Boolean,
        override val expirationDate: LocalDate? = null,
        override val uuid: String? = null,
    ) : Card {
        override val identifier: String
            get() = couplingId
        override val accountType: CardAccountType
            get() = CardAccountType.CONSUMER
    }

    data class OVChipCard(
        val cardNumber: String,
        override val couplingId: String?,
        override val name: String? = null,
        override val isFavorite: Boolean,
        override val accountType: CardAccountType,
        override val expirationDate: LocalDate? = null,
        override val uuid: String? = null,
    ) : Card {
        /**
         * Uses cardNumber rather than couplingId, so a card without a couplingId still has a
         * non-null identifier.
         */
        override val identifier: String
            get() = cardNumber
    }

    data class OVPas(
        override val couplingId: String,
        val cardNumber: String,
        val mToken: String,
        override val name: String? = null,
        override val isFavorite: Boolean,
        override val accountType: CardAccountType,
        override val expirationDate: LocalDate? = null,
        override val uuid: String? = null,
        val statusDescription: StatusDescription? = null,
    ) : Card {
        override val identifier: String
            get() = couplingId

        data class StatusDescription(
            val description: String? = null,
            val title: String? = null,
            val message: String? = null,
            val buttonTitle: String? = null,
            val buttonDestination: String? = null,
        )
    }
}

/**
 * The when covers every sealed variant and both account types with no else branch, so a new
 * variant or enum constant stops compilation until it is mapped here. For example, an OVPas with
 * BUSINESS yields OV_PAS_BUSINESS, and every EMV yields CardType.EMV.
 */
fun Card.cardType() = when (this) {
    is Card.EMV -> CardType.EMV
    is Card.OVChipCard -> when (accountType) {
        CardAccountType.CONSUMER -> CardType.OV_CHIPCARD_CONSUMER
        CardAccountType.BUSINESS -> CardType.OV_CHIPCARD_BUSINESS
    }
    is Card.OVPas -> when (accountType) {
        CardAccountType.CONSUMER -> CardType.OV_PAS_CONSUMER
        CardAccountType.BUSINESS -> CardType.OV_PAS_BUSINESS
    }
}

val Card.isConsumer
    get() = accountType == CardAccountType.CONSUMER
val Card.isBusiness
    get() = accountType == CardAccountType.BUSINESS
