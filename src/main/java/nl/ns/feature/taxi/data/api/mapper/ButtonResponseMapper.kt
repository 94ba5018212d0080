/*
 * Maps network button models onto domain buttons, copying the text fields one to one and treating
 * an absent action as RETRY.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.response.ButtonActionResponse
import nl.ns.feature.taxi.data.api.response.ButtonResponse
import nl.ns.feature.taxi.domain.model.Button
import nl.ns.feature.taxi.domain.model.ButtonAction

internal fun ButtonResponse.toButton(): Button {
    return Button(text, loadingContentScreenReaderText)
}

/**
 * The receiver is nullable, so a response without an action maps to RETRY and callers need no null
 * check.
 */
internal fun ButtonActionResponse?.toButtonAction(): ButtonAction {
    return when (this) {
        ButtonActionResponse.HREF -> ButtonAction.HREF
        ButtonActionResponse.DEEPLINK -> ButtonAction.DEEPLINK
        ButtonActionResponse.DISMISS -> ButtonAction.DISMISS
        ButtonActionResponse.RETRY, null -> ButtonAction.RETRY
    }
}
