/*
 * Maps error code strings sent by the customer API to enum constants, each paired with a string
 * resource id for the message shown to the user. Lookup goes through create, which falls back to
 * UNKNOWN so that any unrecognised code still gets a message.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

import androidx.annotation.Keep
import androidx.annotation.StringRes
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR

@Keep
enum class ErrorType(val code: String, @StringRes val resourceId: Int) {
    EMAIL_UNVERIFIED(
        code = "EMAIL_UNVERIFIED",
        resourceId = R.string.mijn_ns_error_email_unverified
    ),
    ACCOUNT_UNVERIFIED_POST(
        code = "ACCOUNT_UNVERIFIED_POST",
        resourceId = R.string.mijn_ns_error_unverified_post
    ),
    TRANSACTION_ACCESS_DISABLED(
        code = "TRANSACTION_ACCESS_DISABLED",
        resourceId = R.string.mijn_ns_error_card_access_disabled
    ),
    NO_TRANSACTIONS(
        code = "NO_TRANSACTIONS",
        resourceId = R.string.widget_checked_in_description_no_transactions
    ),
    RESOURCE_EXISTS(
        code = "RESOURCE_EXISTS",
        resourceId = R.string.mijn_ns_error_resource_exists
    ),
    INVALID_INPUT(
        code = "INVALID_INPUT",
        resourceId = R.string.mijs_ns_error_invalid_input
    ),
    /**
     * Shares the message resource of INVALID_INPUT, so both codes show the same text.
     */
    BAD_INPUT(
        code = "BAD_INPUT",
        resourceId = R.string.mijs_ns_error_invalid_input
    ),
    TOO_MANY_FAILED_ATTEMPTS(
        code = "TOO_MANY_FAILED_ATTEMPTS",
        resourceId = R.string.mijn_ns_add_card_error_linking_too_many_attempts
    ),
    ALREADY_COUPLED(
        code = "ALREADY_COUPLED",
        resourceId = LegacyR.string.mijn_ovchipkaart_al_toegevoegd
    ),
    /**
     * Returned by create for any code that matches no other constant, and treated by callers as
     * "no known match".
     */
    UNKNOWN(
        code = "UNKNOWN",
        resourceId = R.string.mijn_ns_error_unkown
    );

    companion object {
        /**
         * Compares case-sensitively against each code in declaration order, so "BAD_INPUT" gives
         * BAD_INPUT while "bad_input" gives UNKNOWN.
         */
        fun create(code: String) =
            values().firstNotNullOfOrNull { value -> if (value.code == code) value else null }
                ?: UNKNOWN
    }
}
