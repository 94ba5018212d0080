package nl.ns.lib.mijnns

/**
 * The when is exhaustive over the sealed Card and CardAccountType, so a new subtype or account
 * type fails compilation until mapped here.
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
