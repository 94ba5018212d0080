/*
 * Button state that pairs a localized label and provider with an action that may be null; loading
 * defaults to false.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.framework.localization.ResString

internal data class ButtonUiModel(
    val buttonText: ResString,
    val provider: String,
    val buttonAction: ButtonAction?,
    val isLoading: Boolean = false
)
