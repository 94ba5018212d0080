/*
 * Models the edit screen as loading, a loaded item list with progress and error flags, or a
 * general failure. The helper methods change only the loaded state and return the other states
 * unchanged.
 */
package nl.ns.feature.mijnns.account.edit

sealed class State {

    data object Loading: State()

    data class Success(
        val dataType: DataType,
        val items: List<EditableData<*>>,
        val inProgress: Boolean,
        val error: Error?,
        val extras: Extras? = null,
    ): State() {
        val firstErrorItem: EditableData<*>? get() = items.firstOrNull(EditableData<*>::hasErrors)
    }

    data class Error(val error: GeneralError): State()

    val isInProgress: Boolean get() = this is Success && inProgress

    /**
     * True only when loaded, with no screen error and no item reporting errors.
     */
    val isValid: Boolean get() = this is Success && error == null && items.none(EditableData<*>::hasErrors)

    /**
     * With clearFieldErrors set, every item's error list is also emptied.
     */
    fun withError(error: Error?, clearFieldErrors: Boolean = false): State = if (this is Success) {
        copy(
            error = error,
            items = if (clearFieldErrors) items.map { it.copy(errors = listOf()) } else items,
        )
    }
    else this

    fun withInProgress(inProgress: Boolean): State = if (this is Success) copy(inProgress = inProgress) else this
}
