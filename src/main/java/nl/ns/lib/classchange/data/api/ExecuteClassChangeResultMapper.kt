/*
 * Converts the response to a class-change request into a domain result. A non-null screen,
 * currently only the success variant, becomes a toast whose text and optional button are mapped
 * with the shared button mapper.
 */
package nl.ns.lib.classchange.data.api

import nl.ns.framework.localization.ResString
import nl.ns.lib.classchange.data.api.response.ExecuteClassChangeResponse
import nl.ns.lib.classchange.data.api.response.ExecuteClassChangeSuccessScreen
import nl.ns.lib.classchange.data.api.response.ToastResponse
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResult
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResultScreen
import nl.ns.lib.classchange.domain.model.ToastMessage

internal fun ExecuteClassChangeResponse.toDomain(): ExecuteClassChangeResult =
    ExecuteClassChangeResult(
        screen = screen?.let { screen ->
            when (screen) {
                is ExecuteClassChangeSuccessScreen -> ExecuteClassChangeResultScreen.ExecuteClassChangeToast(
                    message = screen.toast.toToastMessage(),
                )
            }
        },
    )

/**
 * Text becomes a literal ResString.String, and the type is passed through unchanged.
 */
private fun ToastResponse.toToastMessage() = ToastMessage(
    type = type,
    text = ResString.String(text),
    button = button?.toDomain(),
)
