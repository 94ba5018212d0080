/*
 * Turns a URL from the onboarding web flow into an OnboardingWebAction. Cancel and Complete must
 * match exactly, while Modal matches by prefix, the part before its '*'. getWebAction checks the
 * match first and then builds the action.
 */
package nl.ns.lib.sharedmodality.domain.onboarding.model

import java.net.URLDecoder

internal enum class OnboardingWebActionInput(val url: String) {
    Cancel("rpx://flow/cancel"),
    Complete("rpx://flow/complete"),
    Modal("rpx://modal/*");

    private fun extractWildcardValue(inputUrl: String): String? {
        return if(url.contains('*')) {
            val value = inputUrl.replace(url.replace("*", ""),"")
            URLDecoder.decode(value, "UTF-8")
        } else null
    }

    private fun matchesUrl(inputUrl: String): Boolean {
        return if(url.contains('*')) {
            // Only the input is lowercased, so its case is ignored.
            inputUrl.lowercase().startsWith(url.replace("*", ""))
        } else inputUrl.lowercase() == url
    }

    fun getWebAction(inputUrl: String): OnboardingWebAction? {
        return if(matchesUrl(inputUrl)) when (this) {
            Cancel -> OnboardingWebAction.Cancel
            Complete -> OnboardingWebAction.Complete
            Modal -> {
                extractWildcardValue(inputUrl)?.let { OnboardingWebAction.Modal(it) }
            }
        } else null
    }
}
