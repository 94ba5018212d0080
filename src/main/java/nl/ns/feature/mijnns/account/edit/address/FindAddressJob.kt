/*
 * Contract for the address lookup: invoke starts a search in the caller's scope from postal code
 * and house number, results arrive through findAddressJobState, and cancel stops a running search.
 */
package nl.ns.feature.mijnns.account.edit.address

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import nl.ns.feature.mijnns.account.edit.EditableData

interface FindAddressJob {
    /**
     * The view model's collector ignores null values.
     */
    val findAddressJobState: StateFlow<FindAddressJobState?>

    operator fun invoke(
        scope: CoroutineScope,
        postalCode: EditableData<String>,
        houseNumber: EditableData<String>,
    )

    fun cancel()

    sealed interface FindAddressJobState {
        data object Loading : FindAddressJobState

        data class Success(val street: String, val city: String) : FindAddressJobState

        data object NotFound : FindAddressJobState

        data object InvalidInput : FindAddressJobState
    }
}
