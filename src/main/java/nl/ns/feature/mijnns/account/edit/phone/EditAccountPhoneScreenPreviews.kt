/*
 * Supplies three composable lambdas that render the phone edit screen with fixed Success states:
 * default data, data with its values blanked and then validated, and a server error. Each preview
 * passes a null manager and emptyInteraction, so the screen is drawn without a bottom navigation
 * manager.
 */
package nl.ns.feature.mijnns.account.edit.phone

import androidx.compose.runtime.Composable
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.GeneralError
import nl.ns.feature.mijnns.account.edit.State

internal object EditAccountPhoneScreenPreviews {

    val contentSlot = @Composable {
        previewDefault()
    }

    val editableData = @Composable {
        previewWithValidatedData()
    }

    val errorPreview = @Composable {
        previewWithError()
    }

    @Composable
    private fun previewWithError() {
        // The arguments are positional here: false is isSaving and the last argument is the error,
        // in the same order the other previews name.
        EditAccountPhoneScreen(
            state = State.Success(
                DataType.Phone,
                previewItems,
                false,
                State.Error(GeneralError.ServerError),
            ),
            manager = null,
            interaction = emptyInteraction,
        )
    }

    @Composable
    private fun previewWithValidatedData() {
        // Each value is emptied before validated() runs, so this preview shows how validation
        // renders blank phone fields.
        val items = previewItems.map { item -> item.copy(value = "").validated() }
        EditAccountPhoneScreen(
            State.Success(
                type = DataType.Phone,
                data = items,
                isSaving = false,
                error = null,
            ),
            null,
            emptyInteraction,
        )
    }

    @Composable
    private fun previewDefault() {
        EditAccountPhoneScreen(
            State.Success(
                type = DataType.Phone,
                data = previewItems,
                isSaving = false,
                error = null,
            ),
            null,
            emptyInteraction,
        )
    }
}
