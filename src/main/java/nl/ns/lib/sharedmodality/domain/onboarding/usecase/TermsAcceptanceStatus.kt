package nl.ns.lib.sharedmodality.domain.onboarding.usecase

/**
 * Returned by [HasTermsAccepted.invoke].
 *
 * @property isAccepted `true` when terms are currently accepted.
 * @property isFirstTimeAcceptance on the first check for a provider this equals [isAccepted];
 *   every later check for the same provider yields `false`.
 */
data class TermsAcceptanceStatus(
    val isAccepted: Boolean,
    val isFirstTimeAcceptance: Boolean,
)
