/*
 * Immutable state for one action button: a localized label, provider, optional icon and action
 * type, with analytics defaulting to empty and loading to false.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString
import nl.ns.lib.sharedmodality.domain.find.ActionType

internal data class ActionButtonUIModel(
    val text: ResString,
    val buttonType: String,
    val provider: String,
    val leadingIcon: String?,
    val actionType: ActionType,
    val analyticsValues: Map<String, String> = emptyMap(),
    val isLoading: Boolean = false
)
