/*
 * Turns a failed card-notification registration into a string resource id to show the user. Only
 * an HTTP 400 has its error body read and parsed with Gson into `ErrorResponse`. Each entry's code
 * is matched against `ErrorType`, and the first recognised code supplies the message. Every other
 * exception, including other HTTP statuses, gets the generic update toast.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import androidx.annotation.StringRes
import com.google.gson.Gson
import java.net.HttpURLConnection
import nl.ns.framework.localization.content.legacy.R
import retrofit2.HttpException

class RegisterCardNotificationsErrorMessageResolver {

    /**
     * Example: errors [{code "x"}, {code "ovcpExpiration.empty"}] maps to UNKNOWN and then to the
     * expiration-empty entry, so the expiration-empty text is returned. An empty errors list gives
     * UNKNOWN's getstatus toast, which is not the update toast.
     */
    fun resolve(e: Exception): Int {
        return when {
            e is HttpException && e.code() == HttpURLConnection.HTTP_BAD_REQUEST -> {
                val body = e.response()?.errorBody()?.string()
                // A missing response or body, or one that does not parse, also yields the generic
                // update toast rather than an UNKNOWN lookup.
                body?.let { response ->
                    runCatching {
                        // JSON without an "errors" field leaves the list null despite its Kotlin
                        // type, so `map` throws inside `runCatching` and the result falls back to
                        // the update toast.
                        val error = Gson().fromJson(response, ErrorResponse::class.java)
                        (
                            error.errors.map { ErrorType.create(it.code) }
                                .firstOrNull { it != ErrorType.UNKNOWN } ?: ErrorType.UNKNOWN
                        ).resourceId
                    }.getOrNull()
                } ?: R.string.mijn_ovchipkaarten_update_error_toast
            }
            else -> R.string.mijn_ovchipkaarten_update_error_toast
        }
    }

    private data class ErrorResponse(val errors: List<Error>)
    private data class Error(
        val message: String,
        val code: String,
    )

    /**
     * Pairs each server error code with the message resource shown for it.
     */
    private enum class ErrorType(
        val code: String,
        @StringRes val resourceId: Int,
    ) {
        OVCHIPCARD_NUMBER_EMPTY("ovcpNumber.empty", R.string.mijn_ovchipkaarten_getstatus_error_number_empty),
        OVCHIPCARD_EXPIRATION_EMPTY("ovcpExpiration.empty", R.string.mijn_ovchipkaarten_getstatus_error_verloopdatum_empty),
        OVCHIPCARD_EXPIRATION_INCORRECT("ovcpExpiration.incorrect", R.string.mijn_ovchipkaarten_getstatus_error_verloopdatum_onjuist),
        OVCHIPCARD_NUMBER_NOT_A_NUMBER("ovcpNumber.notANumber", R.string.mijn_ovchipkaarten_getstatus_error_number_not_a_number),
        OVCHIPCARD_NUMBER_TOO_MANY_ATTEMPTS("ovcp.tooManyAttempts", R.string.mijn_ovchipkaarten_getstatus_error_te_veel_pogingen),
        OVCHIPCARD_NUMBER_INCORRECT("ovcp.incorrect", R.string.mijn_ovchipkaarten_getstatus_error_number_invalid),
        UNKNOWN("unknown", R.string.mijn_ovchipkaarten_getstatus_error_toast);

        companion object {
            fun create(code: String): ErrorType {
                // The match is exact and case-sensitive, and unmatched codes become UNKNOWN.
                return values().find { it.code == code } ?: UNKNOWN
            }
        }
    }

}
