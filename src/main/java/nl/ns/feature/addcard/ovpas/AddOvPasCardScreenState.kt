/*
 * Immutable form state for the three inputs, the add button and an optional API error. The
 * extension functions return changed copies.
 */
package nl.ns.feature.addcard.ovpas

import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult

data class AddOvPasCardScreenState(
    val ovPasNumber: InputData,
    val serialNumber: InputData,
    val name: InputData,
    val addButtonState: ButtonState,
    val apiValidationError: AddOvPasCardResult.Error? = null,
) {
    val hasEmptyInputFields: Boolean
        get() = listOf(ovPasNumber, serialNumber, name).any { it.isEmpty }
    /**
     * Looks only at the three fields, so an apiValidationError on its own does not make isError
     * true.
     */
    val isError: Boolean
        get() = listOf(ovPasNumber, serialNumber, name).any { it.isError }
}

fun AddOvPasCardScreenState.apiError(error: AddOvPasCardResult.Error?) =
    copy(apiValidationError = error)

/**
 * Changes only the button's loading flag and keeps its other properties.
 */
fun AddOvPasCardScreenState.isLoading(isLoading: Boolean) =
    copy(addButtonState = addButtonState.copy(loading = isLoading))
