/*
 * Maps error codes from the push service to Android string resource ids. create looks a code up
 * among the constants and falls back to UNKNOWN, so every code, even one the app does not know,
 * ends up with a resource to show.
 */
package nl.ns.android.service.backendapis.rps

import nl.ns.android.activity.R

enum class ErrorType(
    val code: String,
    val resourceId: Int
) {
    OVCHIPCARD_NUMBER_EMPTY("ovcpNumber.empty", R.string.mijn_ovchipkaarten_getstatus_error_number_empty),
    OVCHIPCARD_EXPIRATION_EMPTY(
        "ovcpExpiration.empty",
        R.string.mijn_ovchipkaarten_getstatus_error_verloopdatum_empty
    ),
    OVCHIPCARD_EXPIRATION_INCORRECT(
        "ovcpExpiration.incorrect",
        R.string.mijn_ovchipkaarten_getstatus_error_verloopdatum_onjuist
    ),
    OVCHIPCARD_NUMBER_NOT_A_NUMBER(
        "ovcpNumber.notANumber",
        R.string.mijn_ovchipkaarten_getstatus_error_number_not_a_number
    ),
    OVCHIPCARD_NUMBER_TOO_MANY_ATTEMPTS(
        "ovcp.tooManyAttempts",
        R.string.mijn_ovchipkaarten_getstatus_error_te_veel_pogingen
    ),
    OVCHIPCARD_NUMBER_INCORRECT("ovcp.incorrect", R.string.mijn_ovchipkaarten_getstatus_error_number_invalid),
    UNKNOWN("unknown", R.string.mijn_ovchipkaarten_getstatus_error_toast);

    companion object {
        fun create(code: String): ErrorType {
            // Returns the first constant whose code matches exactly, so "ovcp.incorrect" gives
            // OVCHIPCARD_NUMBER_INCORRECT and any unlisted code gives UNKNOWN.
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
