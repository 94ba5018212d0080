/*
 * Lists validation error kinds, each paired with the error type string it corresponds to.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

enum class AddOvPasApiValidationErrorType(val errorType: String) {
    BadInput("BAD_INPUT"),
    ExistingAlias("EXISTING_ALIAS"),
    AlreadyCoupled("ALREADY_COUPLED"),
    UnknownCardOrCode("UNKNOWN_CARD_OR_CODE"),
    TooManyFailedAttemps("TOO_MANY_FAILED_ATTEMPTS"),
}
