/*
 * Maps address-lookup results onto the view model: each state from the lookup flow sets the
 * find-address state, and a success first copies street and city into the in-memory fields.
 */
package nl.ns.feature.mijnns.account.edit.address

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.address.FindAddressJob.FindAddressJobState

internal class AddressStateCollector(
    private val model: EditAccountAddressViewModel,
) : FlowCollector<FindAddressJobState?> {
    override suspend fun emit(state: FindAddressJobState?) {
        // Null states and any state that arrives while the view model is in progress are dropped
        // without publishing anything.
        if (state == null || model.state.value.isInProgress) {
            return
        }

        when (state) {
            FindAddressJobState.InvalidInput -> {
                model.findAddressState = EditAccountAddressViewModel.FindAddressState.InvalidInput
            }

            FindAddressJobState.Loading -> {
                model.findAddressState = EditAccountAddressViewModel.FindAddressState.Loading
            }

            FindAddressJobState.NotFound -> {
                model.findAddressState = EditAccountAddressViewModel.FindAddressState.NotFound
            }

            is FindAddressJobState.Success -> {
                model.inMemoryState.update(EditableDataType.Street.withValue(state.street))
                model.inMemoryState.update(EditableDataType.City.withValue(state.city))
                // Recomputed from the stored fields, so the shown address also includes the house
                // number and any addition.
                model.updateFindAddressState()
            }
        }
        model.updateState()
    }
}
