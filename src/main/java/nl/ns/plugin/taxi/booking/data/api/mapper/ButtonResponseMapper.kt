/*
 * Maps button data from API responses onto domain button models. It copies the text and the
 * loading screen-reader text, and turns a nullable response action into a domain action.
 */
package nl.ns.plugin.taxi.booking.data.api.mapper

import nl.ns.plugin.taxi.booking.data.api.response.ButtonActionResponse
import nl.ns.plugin.taxi.booking.data.api.response.ButtonResponse
import nl.ns.plugin.taxi.booking.domain.model.Button
import nl.ns.plugin.taxi.booking.domain.model.ButtonAction

internal fun ButtonResponse.toButton(): Button = Button(text, loadingContentScreenReaderText)

internal fun ButtonActionResponse?.toButtonAction(): ButtonAction =
    when (this) {
        ButtonActionResponse.HREF -> ButtonAction.HREF
        ButtonActionResponse.DEEPLINK -> ButtonAction.DEEPLINK
        ButtonActionResponse.DISMISS -> ButtonAction.DISMISS
        // A missing action falls back to RETRY, exactly as an explicit RETRY does.
        ButtonActionResponse.RETRY, null -> ButtonAction.RETRY
    }
