/*
 * Maps a failure from registering card notifications to a string resource id for the user. Only an
 * HTTP 400 whose error body parses into an object with an error code gets a code-specific message.
 * Every other failure falls back to a generic update-error message.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications

import com.google.gson.Gson
import nl.ns.framework.localization.content.legacy.R
import retrofit2.HttpException

/**
 * Resolves the correct message for a given [Exception] when registering card notifications at the backend.
 */
internal class RegisterCardNotificationsErrorMessageResolver {

    fun resolve(e: Exception): Int {
        // A 500, a non-HTTP exception or a 400 without an error body skips parsing and falls
        // through to the generic message.
        if (e is HttpException && e.code() == 400) {
            (e.response()?.errorBody()?.string())?.let { errorBody ->
                // A body that does not parse as an error response also gets the generic message.
                runCatching {
                    // Parse and lookup failures are caught by runCatching, so a malformed body
                    // leads to the generic message instead of an exception.
                    val response = Gson().fromJson(errorBody, ErrorResponse::class.java) as ErrorResponse //TODO find a way to remove gson
                    ErrorType.create(response.error).messageResId
                }.onSuccess { return it }
            }
        }

        return R.string.mijn_ovchipkaarten_update_error_toast
    }

    private class ErrorResponse(val error: String)

    /**
     * For example, a body with error "ovcp.incorrect" yields the invalid-number message, while
     * error "other" maps to UNKNOWN, whose message differs from the generic fallback.
     */
    private enum class ErrorType(val code: String, val messageResId: Int) {
        OVCHIPCARD_NUMBER_EMPTY("ovcpNumber.empty", R.string.mijn_ovchipkaarten_getstatus_error_number_empty),
        OVCHIPCARD_EXPIRATION_EMPTY("ovcpExpiration.empty", R.string.mijn_ovchipkaarten_getstatus_error_verloopdatum_empty),
        OVCHIPCARD_EXPIRATION_INCORRECT("ovcpExpiration.incorrect", R.string.mijn_ovchipkaarten_getstatus_error_verloopdatum_onjuist),
        OVCHIPCARD_NUMBER_NOT_A_NUMBER("ovcpNumber.notANumber", R.string.mijn_ovchipkaarten_getstatus_error_number_not_a_number),
        OVCHIPCARD_NUMBER_TOO_MANY_ATTEMPTS("ovcp.tooManyAttempts", R.string.mijn_ovchipkaarten_getstatus_error_te_veel_pogingen),
        OVCHIPCARD_NUMBER_INCORRECT("ovcp.incorrect", R.string.mijn_ovchipkaarten_getstatus_error_number_invalid),
        UNKNOWN("unknown", R.string.mijn_ovchipkaarten_getstatus_error_toast);

        companion object {
            /**
             * This is a linear search by exact, case-sensitive code. The first match wins, and no
             * match gives UNKNOWN.
             */
            fun create(code: String): ErrorType = entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
