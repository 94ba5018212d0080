package nl.ns.lib.sharedmodality.domain.paymentmethods.model

/**
 * The card type for the payment method.
 *
 * * [FLEX] - Flex card.
 * * [NSBC] - NSBC card.
 * * [UNKNOWN] - Unknown card type.
 */
enum class CardType {
    FLEX,
    NSBC,
    UNKNOWN,
    ;

    companion object {
        /**
         * Converts a [String] to [CardType], if value is not an accepted value, [UNKNOWN] will be returned.
         */
        fun fromString(optionType: String): CardType = try {
            // valueOf matches the exact constant name, so a differently cased value like "flex"
            // falls back to UNKNOWN.
            CardType.valueOf(optionType)
        } catch (e: IllegalArgumentException) {
            UNKNOWN
        }
    }
}
