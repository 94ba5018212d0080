/*
 * Renders the address-editing step of the account screen with Compose. EditAccountAddressScreen
 * gives EditAccountScreen a content lambda, which draws the heading and then calls Content with
 * the items and the lookup state from the address extras. Content lays out postal code, the house
 * number pair and FindAddressState. FindAddressState shows a loader or a result message for the
 * lookup, and adds street and city fields when the address is NotFound. A dialog taken from the
 * same extras is drawn over the content, and all of its buttons call back into the interaction;
 * the previews feed fixed sample state through the same path.
 */
package nl.ns.feature.mijnns.account.edit.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.Dialog
import nl.ns.feature.mijnns.account.edit.EditAccountScreen
import nl.ns.feature.mijnns.account.edit.EditInteraction
import nl.ns.feature.mijnns.account.edit.EditableData
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.EditableDataType.City
import nl.ns.feature.mijnns.account.edit.EditableDataType.HouseNumber
import nl.ns.feature.mijnns.account.edit.EditableDataType.HouseNumberAddition
import nl.ns.feature.mijnns.account.edit.EditableDataType.PostalCode
import nl.ns.feature.mijnns.account.edit.EditableDataType.Street
import nl.ns.feature.mijnns.account.edit.Extras
import nl.ns.feature.mijnns.account.edit.GeneralError
import nl.ns.feature.mijnns.account.edit.Item
import nl.ns.feature.mijnns.account.edit.ItemRequesters
import nl.ns.feature.mijnns.account.edit.NesLoaderAccessibilityTmp
import nl.ns.feature.mijnns.account.edit.State
import nl.ns.feature.mijnns.account.edit.headerName
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * Lays out the house number and its addition; the enabled flag is passed only to the addition
 * field, so the house number field always uses Item's default.
 */
@Composable
private fun HouseNumberItemsRow(
    list: List<EditableData<*>>,
    enabled: Boolean,
    interaction: EditInteraction,
    requesters: ItemRequesters
) {
    // With large fonts the house number fields are stacked instead of side by side
    val preferInnerAlignment = LocalDensity.current.fontScale > 1
    // Any font scale above 1 stacks the fields at full width, for example 1.3; exactly 1.0 keeps
    // them in one row.
    if (preferInnerAlignment) {
        Item(Modifier.fillMaxWidth(), list.itemOfType(HouseNumber), requesters, interaction = interaction)
        Item(Modifier.fillMaxWidth(), list.itemOfType(HouseNumberAddition), requesters, enabled = enabled, interaction = interaction)
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights are relative, so two equal 0.48 weights split what the 8.dp spacer leaves
            // evenly: a 328.dp row gives each field 160.dp.
            Item(
                Modifier.weight(0.48F),
                list.itemOfType(HouseNumber),
                requesters,
                interaction = interaction
            )
            Spacer(Modifier.width(8.dp))
            Item(
                Modifier.weight(0.48F),
                list.itemOfType(HouseNumberAddition),
                requesters,
                enabled = enabled,
                interaction = interaction
            )
        }
    }
}

/**
 * Fields come in a fixed order: postal code, house numbers, then lookup output. items must hold an
 * entry for every type looked up here, or itemOfType throws.
 */
@Composable
fun ColumnScope.Content(
    items: List<EditableData<*>>,
    state: EditAccountAddressViewModel.FindAddressState?,
    interaction: EditInteraction,
    itemRequesters: ItemRequesters
) {
    Item(
        item = items.itemOfType(PostalCode),
        itemRequesters = itemRequesters,
        interaction = interaction
    )
    // Only NotFound disables the addition field; null, Loading, InvalidInput and Success all give
    // true.
    HouseNumberItemsRow(
        items,
        state != EditAccountAddressViewModel.FindAddressState.NotFound,
        interaction,
        itemRequesters
    )
    FindAddressState(
        state = state,
        items = items,
        interaction = interaction,
        itemRequesters = itemRequesters
    )
}

/**
 * Previews pass a null bottom navigation manager and a no-op interaction, so only the rendered
 * state varies between them.
 */
@PreviewAccessibility
@PreviewDayNight
@Composable
fun EditAccountAddressScreenPreview() {
    NesTheme {
        EditAccountAddressScreen(
            stateSuccess,
            null,
            NoOpEditAccountAddressInteraction
        )
    }
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun EditAccountAddressNotFoundScreenPreview() {
    NesTheme {
        // The unchecked cast holds because stateSuccess is built with AddressStateExtras; only the
        // lookup state is swapped, and the sample items are kept.
        EditAccountAddressScreen(
            stateSuccess.copy(extras = (stateSuccess.extras as Extras.AddressStateExtras).copy(findAddressState = EditAccountAddressViewModel.FindAddressState.NotFound)),
            null,
            NoOpEditAccountAddressInteraction
        )
    }
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun EditAccountAddressScreenErrorPreview() {
    NesTheme {
        EditAccountAddressScreen(
            stateSuccess.copy(error = State.Error(GeneralError.LocalInputError)),
            null,
            NoOpEditAccountAddressInteraction
        )
    }
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun EditAccountAddressScreenSaveErrorPreview() {
    NesTheme {
        EditAccountAddressScreen(
            stateSuccess.copy(error = State.Error(GeneralError.ServerError)),
            null,
            NoOpEditAccountAddressInteraction
        )
    }
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun EditAccountAddressScreenDialogPreview() {
    NesTheme {
        EditAccountAddressScreen(
            stateSuccess.copy(extras = (stateSuccess.extras as Extras.AddressStateExtras).copy(dialog = Dialog.DeleteAddressDialog)),
            null,
            NoOpEditAccountAddressInteraction
        )
    }
}

/**
 * Frames the address form inside the shared edit screen, which supplies the success state and item
 * requesters to the lambda.
 */
@Composable
fun EditAccountAddressScreen(
    state: State,
    manager: BottomNavigationManager?,
    interaction: EditAccountAddressInteraction
) {
    EditAccountScreen(
        title = stringResource(R.string.mijn_ns_customer_info_account_details),
        bottomNavigationBarManager = manager,
        interaction = interaction,
        state = state,
    ) { successState, itemRequesters ->
            Row(
                modifier = Modifier.heightIn(min = 40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NesHeadingFullyOpaque(
                    text = successState.dataType.headerName(),
                    color = NesTheme.colors.textDefault,
                    style = NesTypography.headingBold3xl
                )
            }

            // A safe cast, so extras of another kind give null: no lookup UI, an enabled addition
            // field and no dialog.
            val addressExtras = successState.extras as? Extras.AddressStateExtras

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Content(
                    successState.items,
                    state = addressExtras?.findAddressState,
                    interaction,
                    itemRequesters
                )
            }
            // Drawn after the form inside the same content lambda, and only while the extras carry
            // a dialog.
            addressExtras?.dialog?.let { Dialog(it, interaction) }
    }
}

/**
 * Texts come from the given dialog, but the confirm button always calls
 * onConfirmDeleteAddressClick. Dismissing outside the dialog and pressing the negative button both
 * call onDismissDialog.
 */
@Composable
fun Dialog(dialog: Dialog, interaction: EditAccountAddressInteraction) {
    NesAlertDialog(
        onDismissRequest = interaction::onDismissDialog,
        confirmButton = {
            NesButton(
                text = dialog.positiveButton.resolve(),
                type = NesButtonType.Tertiary,
                onClick = interaction::onConfirmDeleteAddressClick
            )
        },
        dismissButton = {
            NesButton(
                text = dialog.negativeButton.resolve(),
                type = NesButtonType.Tertiary,
                onClick = interaction::onDismissDialog
            )
        },
        title = dialog.title.resolve(),
        text = dialog.message.resolve()
    )
}

@Composable
fun ColumnScope.FindAddressState(
    state: EditAccountAddressViewModel.FindAddressState?,
    items: List<EditableData<*>>,
    interaction: EditInteraction,
    itemRequesters: ItemRequesters
) {
    // Remembered so the same requester survives recomposition; the LaunchedEffect below scrolls to
    // whatever element carries it.
    val bringAddressIntoView = remember { BringIntoViewRequester() }
    // One modifier is shared by the loader and both messages, so the element on screen for the
    // current state carries the live region and the scroll target.
    val semantics = Modifier
        .semantics {
            // Assertive makes screen readers announce the loader or message as soon as it appears,
            // interrupting other speech.
            liveRegion = LiveRegionMode.Assertive
        }
        .bringIntoViewRequester(bringAddressIntoView)

    // Exhaustive over the nullable state, so any new lookup state must be handled here and in the
    // effect below.
    when (state) {
        null,
        EditAccountAddressViewModel.FindAddressState.InvalidInput -> {
            // no UI
        }

        EditAccountAddressViewModel.FindAddressState.Loading -> NesLoaderAccessibilityTmp(
            semantics.align(Alignment.CenterHorizontally)
        )

        // Lookup failed: shows an error message, then street and city fields for manual entry.
        EditAccountAddressViewModel.FindAddressState.NotFound -> {
            NesMessageInline(
                type = NesMessageInlineType.Error,
                label = stringResource(R.string.mijn_ns_customer_info_edit_address_lookup_error_title),
                subtext = stringResource(R.string.mijn_ns_customer_info_edit_address_lookup_error_text),
                modifier = semantics
            )
            Item(
                item = items.itemOfType(Street),
                itemRequesters = itemRequesters,
                interaction = interaction
            )
            Item(
                item = items.itemOfType(City),
                itemRequesters = itemRequesters,
                enabled = true,
                interaction = interaction
            )
        }

        is EditAccountAddressViewModel.FindAddressState.Success -> {
            // state is smart-cast here, and its address string becomes the message subtext.
            NesMessageInline(
                type = NesMessageInlineType.Success,
                label = stringResource(R.string.mijn_ns_customer_info_edit_address_lookup_success_title),
                subtext = state.address,
                modifier = semantics
            )
        }
    }

    // Keyed on state, so the effect restarts on each change. For NotFound it scrolls to the error
    // message, not to the street and city fields.
    LaunchedEffect(state) {
        when (state) {
            null,
            EditAccountAddressViewModel.FindAddressState.InvalidInput -> {
                // nothing to bring into view
            }

            EditAccountAddressViewModel.FindAddressState.Loading,
            EditAccountAddressViewModel.FindAddressState.NotFound,
            is EditAccountAddressViewModel.FindAddressState.Success -> {
                bringAddressIntoView.bringIntoView()
            }
        }
    }
}

/**
 * Returns the first item whose type matches, so a duplicate type is ignored after its first entry.
 * No match makes first throw NoSuchElementException.
 */
fun List<EditableData<*>>.itemOfType(editableDataType: EditableDataType<*>): EditableData<*> =
    first { it.type == editableDataType }

/**
 * One entry per field type that Content and FindAddressState look up, so every branch of the
 * previews can find its item.
 */
internal val sampleEditableData = listOf(
    EditableData(PostalCode, value = "1234 AB", errors = listOf()),
    EditableData(HouseNumber, value = "100", errors = listOf()),
    EditableData(HouseNumberAddition, value = "a", errors = listOf()),
    EditableData(Street, value = "Voorbeeldstraat", errors = listOf()),
    EditableData(City, value = "Voorbeeldstad", errors = listOf())
)

/**
 * The Success address text is assembled from the sample street, number, addition and city, so the
 * success preview matches the sample items.
 */
private val stateSuccess = State.Success(
    dataType = DataType.Address,
    items = sampleEditableData,
    inProgress = false,
    error = null,
    extras = Extras.AddressStateExtras(
        findAddressState = EditAccountAddressViewModel.FindAddressState.Success(address = "Voorbeeldstraat 100-a, Voorbeeldstad"),
    ),
)
