/*
 * Maps a nullable API button action onto the domain enum, matching by name. Every response value,
 * and also null, yields a ButtonAction.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.ButtonActionResponse
import nl.ns.feature.taxi.domain.model.ButtonAction

internal fun ButtonActionResponse?.toButtonAction(): ButtonAction = when (this) {
    ButtonActionResponse.DEEPLINK -> ButtonAction.DEEPLINK

    ButtonActionResponse.DISMISS -> ButtonAction.DISMISS
    ButtonActionResponse.RETRY -> ButtonAction.RETRY
    // A missing action falls back to retry
    null -> ButtonAction.RETRY
    ButtonActionResponse.HREF -> ButtonAction.HREF
}
