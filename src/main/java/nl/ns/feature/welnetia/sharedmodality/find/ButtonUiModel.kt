/*
 * Button state: localized text, provider string, an optional action and a loading flag that
 * defaults to false.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.localization.ResString

data class ButtonUiModel(
    val buttonText: ResString,
    val provider: String,
    val buttonAction: ButtonAction?,
    val isLoading: Boolean = false,
)
