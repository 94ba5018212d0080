/*
 * Holds composable lambdas that render the address edit screen in fixed sample states: success
 * with a found address, address not found, delete confirmation dialog, loading error and invalid
 * input. Each lambda calls a private builder that assembles a State value and hands it to
 * EditAccountAddressScreen together with a no-op interaction and no navigation manager, so user
 * input triggers nothing. Most builders reuse sampleEditableData as their field list. The builders
 * share no state, so they can run in any order.
 */
package nl.ns.feature.mijnns.account.edit.address

import androidx.compose.runtime.Composable
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.Dialog
import nl.ns.feature.mijnns.account.edit.Extras
import nl.ns.feature.mijnns.account.edit.GeneralError
import nl.ns.feature.mijnns.account.edit.State

internal object ComposableSingletonsEditAccountAddressScreenKt {
    val successPreview: @Composable () -> Unit = { SuccessContent() }

    val notFoundPreview: @Composable () -> Unit = { NotFoundContent() }

    val deleteDialogPreview: @Composable () -> Unit = { DeleteDialogContent() }

    val loadingErrorPreview: @Composable () -> Unit = { LoadingErrorContent() }

    val invalidInputPreview: @Composable () -> Unit = { InvalidInputContent() }

    @Composable
    private fun InvalidInputContent() {
        // Pairs the cleared fields with the InvalidInput find state and a LocalInputError general
        // error, so the screen gets field-level and screen-level errors in the same state.
        val it = State.Success(
            dataType = DataType.Address,
            // Clears the second field of every entry so each one fails validation
            fields = sampleEditableData.map { it.copy(value = null).validated() },
            false,
            extras = Extras.AddressStateExtras(
                findAddressState = EditAccountAddressViewModel.FindAddressState.InvalidInput,
            ),
            generalError = State.Error(GeneralError.LocalInputError),
        )
        // Typing this as the interface lets the no-op object take the view model's place, so every
        // click handler does nothing.
        val interaction: EditAccountAddressInteraction = NoOpEditAccountAddressInteraction
        EditAccountAddressScreen(
            it = it,
            navigationManager = null,
            interaction = interaction,
        )
    }

    @Composable
    private fun SuccessContent() {
        // The positional false goes to the third parameter of State.Success. The found address is
        // a fixed example string.
        val it = State.Success(
            dataType = DataType.Address,
            fields = sampleEditableData,
            false,
            generalError = null,
            extras = Extras.AddressStateExtras(
                findAddressState = EditAccountAddressViewModel.FindAddressState.Success(
                    address = "Voorbeeldlaan 12-b, Testdorp",
                ),
            ),
        )
        val interaction: EditAccountAddressInteraction = NoOpEditAccountAddressInteraction
        EditAccountAddressScreen(
            it = it,
            navigationManager = null,
            interaction = interaction,
        )
    }

    @Composable
    private fun NotFoundContent() {
        // Same fields as the success sample, but the find state is NotFound and carries no
        // address.
        val it = State.Success(
            dataType = DataType.Address,
            fields = sampleEditableData,
            false,
            generalError = null,
            extras = Extras.AddressStateExtras(
                findAddressState = EditAccountAddressViewModel.FindAddressState.NotFound,
            ),
        )
        val interaction: EditAccountAddressInteraction = NoOpEditAccountAddressInteraction
        EditAccountAddressScreen(
            it = it,
            navigationManager = null,
            interaction = interaction,
        )
    }

    @Composable
    private fun LoadingErrorContent() {
        // An Error state carries only the error, with no fields or extras, unlike the Success
        // samples.
        val it = State.Error(GeneralError.LoadingError)
        val interaction: EditAccountAddressInteraction = NoOpEditAccountAddressInteraction
        EditAccountAddressScreen(
            it = it,
            navigationManager = null,
            interaction = interaction,
        )
    }

    @Composable
    private fun DeleteDialogContent() {
        // Matches SuccessContent except for DeleteAddressDialog in the extras, so the two samples
        // differ only by the dialog.
        val it = State.Success(
            dataType = DataType.Address,
            fields = sampleEditableData,
            false,
            generalError = null,
            extras = Extras.AddressStateExtras(
                dialog = Dialog.DeleteAddressDialog,
                findAddressState = EditAccountAddressViewModel.FindAddressState.Success(
                    address = "Voorbeeldlaan 12-b, Testdorp",
                ),
            ),
        )
        val interaction: EditAccountAddressInteraction = NoOpEditAccountAddressInteraction
        EditAccountAddressScreen(
            it = it,
            navigationManager = null,
            interaction = interaction,
        )
    }
}
