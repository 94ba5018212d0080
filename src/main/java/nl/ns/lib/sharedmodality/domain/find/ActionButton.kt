/*
 * Immutable button model: label, style, optional icon, action kind and analytics pairs.
 */
package nl.ns.lib.sharedmodality.domain.find

data class ActionButton(
    val text: String,
    val buttonType: String,
    val leadingIcon: String?,
    val actionType: ActionType,
    val analyticsValues: Map<String, String>,
)
