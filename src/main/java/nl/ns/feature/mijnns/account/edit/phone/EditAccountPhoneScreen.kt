/*
 * Renders the account phone-number edit form and a set of design-time previews for it.
 * EditAccountPhoneScreen hands the title, state, navigation manager and interaction to the shared
 * EditAccountScreen, then fills its content slot with a heading and one Item per editable field.
 * The previews build fixed State.Success values with a no-op interaction, covering a plain form,
 * field validation errors and a server error.
 */
package nl.ns.feature.mijnns.account.edit.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.EditAccountScreen
import nl.ns.feature.mijnns.account.edit.EditInteraction
import nl.ns.feature.mijnns.account.edit.EditableData
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.Item
import nl.ns.feature.mijnns.account.edit.GeneralError
import nl.ns.feature.mijnns.account.edit.State
import nl.ns.feature.mijnns.account.edit.ValidationError
import nl.ns.feature.mijnns.account.edit.headerName
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun EditAccountPhoneScreen(state: State, manager: BottomNavigationManager?, interaction: EditInteraction) {
    // The content lambda is given the success state and the item requesters, so the heading and
    // the field list are built only from successState.
    EditAccountScreen(
        title = stringResource(id = R.string.mijn_ns_customer_info_account_details),
        state = state,
        bottomNavigationBarManager = manager,
        interaction = interaction
    ) { successState, itemRequesters ->
        NesHeadingFullyOpaque(
            text = successState.dataType.headerName(),
            modifier = Modifier.heightIn(min = 40.dp),
            color = NesTheme.colors.textDefault,
            style = NesTypography.headingBold3xl,
        )
        // A 32dp gap separates the fields, and start alignment keeps labels and inputs flush with
        // the heading.
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the last item gets scrollToEnd true; with the two preview items, lastIndex is
            // 1, so only the alternative number is flagged.
            successState.items.forEachIndexed { index, item ->
                Item(
                    item = item,
                    itemRequesters = itemRequesters,
                    scrollToEnd = index == successState.items.lastIndex,
                    interaction = interaction
                )
            }
        }
    }
}

/**
 * Every callback returns Unit, so typing, focus, save and back do nothing in the previews.
 */
private val emptyInteraction = object : EditInteraction {
    override fun <T> onFocusChange(item: EditableDataType<T>, hasFocus: Boolean) = Unit
    override fun <T> onValueChange(item: EditableDataType<T>, value: T?) = Unit
    override fun onSave() = Unit
    override fun onGoBack() = Unit
}

/**
 * One filled mobile number and one empty alternative number, neither with validation errors.
 */
private val previewItems = listOf(
    EditableData(EditableDataType.PhoneNumberMobile, "0612345678", emptyList()),
    EditableData(EditableDataType.PhoneNumberAlternative, null, emptyList()),
)

@Composable
@PreviewAccessibility
@PreviewDayNight
internal fun EditAccountPhoneScreenPreview() = NesTheme {
    // Saved state with no errors.
    EditAccountPhoneScreen(
        state = State.Success(
            dataType = DataType.Phone,
            items = previewItems,
            inProgress = false,
            error = null,
        ),
        manager = null,
        interaction = emptyInteraction
    )

}
@Composable
@PreviewAccessibility
@PreviewDayNight
internal fun EditAccountPhoneScreenValidationErrorsPreview() = NesTheme {
    // The mobile number carries DutchPhoneNumberInvalid while a LocalInputError is also set, so a
    // field error and a form-level error are shown together.
    EditAccountPhoneScreen(
        state = State.Success(
            dataType = DataType.Phone,
            items = listOf(
                EditableData(EditableDataType.PhoneNumberMobile, "0612345678", listOf(ValidationError.DutchPhoneNumberInvalid)),
                EditableData(EditableDataType.PhoneNumberAlternative, null, emptyList()),
            ),
            inProgress = false,
            error = State.Error(GeneralError.LocalInputError),
        ),
        manager = null,
        interaction = emptyInteraction
    )
}

/**
 * Taller fixed height so the failed save with a server error fits fully in the preview.
 */
@Composable
@Preview(heightDp = 1000)
internal fun EditAccountPhoneGlobalErrorScreenPreview() = NesTheme {
    // The heading comes from dataType.headerName(), so this preview shows the header for
    // DataType.Name above a single first-name field, with a ServerError set.
    EditAccountPhoneScreen(
        state = State.Success(
            dataType = DataType.Name,
            items = listOf(
                EditableData(EditableDataType.FirstName, "Alex", emptyList()),
            ),
            inProgress = false,
            error = State.Error(GeneralError.ServerError),
        ),
        manager = null,
        interaction = emptyInteraction
    )

}
