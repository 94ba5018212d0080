/*
 * Turns a portal exception from the customer API into an AddOvPasCardResult. It reads the first
 * error in the exception's error response and matches its type text, ignoring case, against the
 * known validation error types. A match becomes the matching Error result. No response, no errors
 * or no match gives UnknownError, which keeps the exception.
 */
package nl.ns.lib.mijnns.data.customerapi.mapper

import nl.ns.lib.mijnns.data.customerapi.exception.AddOvPasApiValidationErrorType
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiApiPortalException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorResponse
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult

/**
 * Only the first error counts. A null or empty list, a null type, or a type equal to no entry's
 * errorType gives null, so the caller falls back to UnknownError.
 */
private fun ErrorResponse.findValidationErrorType(): AddOvPasApiValidationErrorType? = errors
    ?.firstOrNull()
    ?.type
    ?.let { type -> AddOvPasApiValidationErrorType.entries.find { it.errorType.equals(type, ignoreCase = true) } }

/**
 * The when is exhaustive, so a new validation type will not compile until it gets a result here.
 */
internal fun AddOvPasApiValidationErrorType.toAddOvPasCardResult(): AddOvPasCardResult =
    when (this) {
        AddOvPasApiValidationErrorType.BadInput -> AddOvPasCardResult.Error.BadInput
        AddOvPasApiValidationErrorType.ExistingAlias -> AddOvPasCardResult.Error.ExistingAlias
        AddOvPasApiValidationErrorType.AlreadyCoupled -> AddOvPasCardResult.Error.AlreadyCoupled
        AddOvPasApiValidationErrorType.UnknownCardOrCode -> AddOvPasCardResult.Error.UnknownCardOrCode
        AddOvPasApiValidationErrorType.TooManyFailedAttemps -> AddOvPasCardResult.Error.TooManyFailedAttempts
    }

/**
 * A null at any step of the chain ends in UnknownError wrapping this exception.
 */
internal fun CustomerApiApiPortalException.toAddOvPasResult(): AddOvPasCardResult =
    errorResponse?.findValidationErrorType()?.toAddOvPasCardResult()
        ?: AddOvPasCardResult.Error.UnknownError(exception = this)
