package nl.ns.lib.sharedmodality.domain.onboarding.model

sealed class OnboardingWebAction {
    data class Modal(val url: String): OnboardingWebAction()
    data object Cancel: OnboardingWebAction()
    data object Complete: OnboardingWebAction()

    companion object {
        /** Returns an in-Onboarding action that has been found in the [url], null otherwise */
        fun parse(url: String): OnboardingWebAction? {
            // Entries are tried in declaration order and the first non-null result wins, so an
            // unmatched url yields null.
            return OnboardingWebActionInput.entries.firstNotNullOfOrNull { it.getWebAction(url) }
        }
    }
}
