/*
 * Immutable state for the web login screen, holding the account types with the current choice plus
 * optional error, help and badge text and loading flags.
 */
package nl.ns.feature.login

import nl.ns.framework.localization.ResString

/**
 * Only accountTypes, selectedAccountType and showBusinessPilot lack defaults, so every
 * construction must supply them.
 */
data class WebLoginUiModel(
    val accountTypes: List<WebLoginAccountType>,
    val selectedAccountType: WebLoginAccountType,
    val error: ResString? = null,
    val isLoading: Boolean = false,
    val announceLoading: Boolean = false,
    val helpMessage: LoginHelpMessageType? = null,
    val environmentBadge: String? = null,
    val showBusinessPilot: Boolean,
)
