/*
 * Wraps a custom card name and validates it, returning the first failure in this order: a missing
 * name for certain card types, symbol characters, then a length over 20.
 */
package nl.ns.lib.mijnns

import java.util.regex.Pattern

@JvmInline
value class CardCustomName(val name: String) {

    fun isValid(cardType: CardType?) = validate(cardType) == NameValidationResult.Valid

    fun validate(cardType: CardType?): NameValidationResult {
        // These card types require a non-blank name
        if (listOf(CardType.EMV, CardType.OV_PAS_CONSUMER, CardType.OV_CHIPCARD_CONSUMER).contains(cardType)) {
            if (name.trim().isEmpty()) {
                return NameValidationResult.ErrorNameIsNotPresent
            }
        }

        if (emoticonPattern.matcher(name).find()) {
            return NameValidationResult.ErrorNameContainsEmoticons
        }

        // Counts UTF-16 chars, so 21 fails and 20 passes.
        if (name.length > maxNameLength) {
            return NameValidationResult.ErrorNameIsTooLong
        }

        return NameValidationResult.Valid
    }

    companion object {
        private const val maxNameLength = 20
        private val emoticonPattern = Pattern.compile("\\p{So}+", Pattern.CASE_INSENSITIVE)
    }
}
