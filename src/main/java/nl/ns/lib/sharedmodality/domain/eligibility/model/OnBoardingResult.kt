/*
 * Onboarding outcome: success, a failure with an optional message, or another error.
 */
package nl.ns.lib.sharedmodality.domain.eligibility.model

sealed interface OnBoardingResult {
    object Success : OnBoardingResult
    data class Failure(val message: String?) : OnBoardingResult
    object OtherError : OnBoardingResult
}
