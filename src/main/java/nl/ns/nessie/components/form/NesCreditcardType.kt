/*
 * Identifies a card brand from the leading digits of a number and gives each brand a chunk layout,
 * a maximum digit count and a logo, which the card field and its transformation use.
 * getCardTypeByValue falls back to Unknown when no brand matches.
 */
package nl.ns.nessie.components.form

import androidx.annotation.DrawableRes
import nl.ns.nessie.components.R

internal enum class NesCreditcardType {
    MasterCard {
        override fun valueMatchesCardType(value: String): Boolean {
            // Reads the first four characters, so a shorter prefix such as "51" gives 51, outside
            // both ranges, and a non-numeric prefix gives null; neither matches.
            return (value.take(4).toIntOrNull() in 2221..2720) ||
                (value.take(4).toIntOrNull() in 5100..5599)
        }
        override fun chunkSize(index: Int): Int = 4
        override fun chunkCount(): Int = 4
        override fun maxLength(): Int = 16

        @DrawableRes
        override fun icon(): Int = R.drawable.ic_nes_logo_payment_card_mastercard
    },

    VISA {
        override fun valueMatchesCardType(value: String): Boolean {
            return value.take(1) == "4"
        }
        override fun chunkSize(index: Int): Int = 4
        override fun chunkCount(): Int = 4
        override fun maxLength(): Int = 16

        @DrawableRes
        override fun icon(): Int = R.drawable.ic_nes_logo_payment_card_visa
    },

    AMEX {
        override fun valueMatchesCardType(value: String): Boolean {
            return value.take(2).toIntOrNull() == 34 ||
                value.take(2).toIntOrNull() == 37
        }
        // The transformation reads only indices 0 and 1, since it places chunkCount minus one
        // spaces; the chunks 4, 6 and 5 add up to the 15-digit maximum.
        override fun chunkSize(index: Int): Int {
            return when (index) {
                0 -> 4
                1 -> 6
                2 -> 5
                else -> 4
            }
        }
        override fun chunkCount(): Int = 3
        override fun maxLength(): Int = 15
        @DrawableRes
        override fun icon(): Int = R.drawable.ic_nes_logo_payment_card_american_express
    },

    Unknown {
        override fun valueMatchesCardType(value: String): Boolean {
            return false
        }
        override fun chunkSize(index: Int): Int = 4
        override fun chunkCount(): Int = 4
        override fun maxLength(): Int = 16

        @DrawableRes
        override fun icon(): Int = R.drawable.ic_nes_logo_payment_card_non_branded
    }
    ;

    abstract fun valueMatchesCardType(value: String): Boolean
    abstract fun chunkSize(index: Int): Int
    abstract fun chunkCount(): Int
    abstract fun maxLength(): Int
    @DrawableRes
    abstract fun icon(): Int

    companion object {
        fun getCardTypeByValue(value: String): NesCreditcardType {
            // Tests constants in declaration order and returns the first match; Unknown never
            // matches, so it comes back only through the elvis fallback.
            return values().find { it.valueMatchesCardType(value) }
                ?: Unknown
        }
    }
}
