/*
 * Maps backend error code strings to enum constants, each of which carries an Android string
 * resource ID to show to the user.
 */
package nl.ns.android.service.backendapis.customer

import nl.ns.android.activity.R

enum class ErrorType constructor(val code: String, val resourceId: Int) {
    EMAIL_UNVERIFIED("EMAIL_UNVERIFIED", R.string.mijn_ns_error_email_unverified),
    ACCOUNT_UNVERIFIED_POST("ACCOUNT_UNVERIFIED_POST", R.string.mijn_ns_error_unverified_post),
    TRANSACTION_ACCESS_DISABLED("TRANSACTION_ACCESS_DISABLED", R.string.mijn_ns_error_card_access_disabled),
    NO_TRANSACTIONS("NO_TRANSACTIONS", R.string.widget_checked_in_description_no_transactions),
    RESOURCE_EXISTS("RESOURCE_EXISTS", R.string.mijn_ns_error_resource_exists),
    INVALID_INPUT("INVALID_INPUT", R.string.mijs_ns_error_invalid_input),
    UNKNOWN("UNKNOWN", R.string.mijn_ns_error_unkown);

    companion object {
        /**
         * The match is exact and case-sensitive, so "invalid_input" or any unlisted code yields
         * UNKNOWN and create never returns null.
         */
        fun create(code: String) = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
