package nl.ns.feature.mijnns.account.edit

import android.text.TextUtils

/**
 * A validator that checks the given value for validity.
 *
 * [validate] returns null when the given input is valid; otherwise, a [ValidationError]
 * can be returned describing the validation error.
 */
fun interface Validator<in T> {
    /**
     * Receives null as well as a value so each validator decides for itself how a missing field is
     * reported.
     */
    fun validate(value: T?): ValidationError?

    data object TextFieldRequired : Validator<String> {
        override fun validate(value: String?) = if (value.isNullOrBlank()) {
            ValidationError.FieldRequired
        } else {
            null
        }
    }

    data object Number : Validator<String> {
        /**
         * Trimmed before the digit check, so " 123 " passes; an empty or whitespace-only value is
         * reported as a missing field, not as an invalid number.
         */
        override fun validate(value: String?) = if (value.isNullOrBlank() || !TextUtils.isDigitsOnly(value.trim())) {
            ValidationError.FieldRequired
        } else {
            null
        }
    }

    data object DutchPostalCode : Validator<String> {
        /**
         * Four digits, an optional single space, then two letters in either case: "1234AB" and
         * "1234 ab" both match.
         */
        private val postalCodeRegex = Regex("(\\d{4}) ?([a-zA-Z]{2})")

        /**
         * Null falls to the error branch, so an absent postal code is reported as invalid rather
         * than as missing.
         */
        override fun validate(value: String?) = if (value != null && postalCodeRegex.matches(value.trim())) {
            null
        } else {
            ValidationError.PostalCodeInvalid
        }
    }

    data object DutchPhoneNumber : Validator<String> {
        /**
         * Exactly ten digits after trimming; spaces, dashes or a leading "+" all fail.
         */
        private val phoneRegex = Regex("\\d{10}")

        override fun validate(value: String?) = if (value != null && phoneRegex.matches(value.trim())) {
            null
        } else {
            ValidationError.DutchPhoneNumberInvalid
        }
    }
}
