/*
 * Result of an eligibility check: a success carrying the eligibility data, or one error failure.
 */
package nl.ns.lib.sharedmodality.domain.eligibility.model

sealed interface EligibilityForUserResult {
    data class Success(val eligibilityForUser: EligibilityForUser) : EligibilityForUserResult

    sealed interface Failure : EligibilityForUserResult {
        object Error : Failure
    }
}
