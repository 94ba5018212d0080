/*
 * Holds what an action button needs in order to be drawn and to act: its text, style, provider,
 * optional icon and action type.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.localization.ResString
import nl.ns.lib.sharedmodality.domain.find.ActionType

data class ActionButtonUIModel(
    val text: ResString,
    val buttonType: String,
    val provider: String,
    val leadingIcon: String?,
    val actionType: ActionType,
    val analyticsValues: Map<String, String> = mapOf(),
    val isLoading: Boolean = false
)
