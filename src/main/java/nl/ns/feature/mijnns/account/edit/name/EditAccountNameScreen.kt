/*
 * Renders the account-name edit screen by giving the shared EditAccountScreen a fixed title and a
 * content lambda that draws a heading plus one Item per editable field in a spaced column. The
 * same interaction object goes both to EditAccountScreen and to every Item, so field edits, focus
 * changes, save and back all reach one handler. Two previews run this composable with the same
 * five sample fields and a no-op interaction, one without and one with a general error.
 */
package nl.ns.feature.mijnns.account.edit.name

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.EditAccountScreen
import nl.ns.feature.mijnns.account.edit.EditInteraction
import nl.ns.feature.mijnns.account.edit.EditableData
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.GeneralError
import nl.ns.feature.mijnns.account.edit.State
import nl.ns.feature.mijnns.account.edit.ValidationError
import nl.ns.feature.mijnns.account.edit.headerName
import nl.ns.feature.mijnns.account.edit.Item
import nl.ns.framework.account.model.info.Sex
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

// No-op interaction used by the previews
private val emptyInteraction = object : EditInteraction {
    override fun <T> onFocusChange(item: EditableDataType<T>, hasFocus: Boolean) {}

    override fun onGoBack() {}

    override fun onSave() {}

    override fun <T> onValueChange(item: EditableDataType<T>, value: T?) {}
}

/**
 * Covers the preview cases: an unknown salutation, empty initials with a FieldRequired error to
 * show validation, a filled first name, and an empty prefix and surname.
 */
private val sampleItems = listOf(
    EditableData(EditableDataType.Salutation, Sex.UNKNOWN, emptyList()),
    EditableData(EditableDataType.Initials, null, listOf(ValidationError.FieldRequired)),
    EditableData(EditableDataType.FirstName, "IPA", emptyList()),
    EditableData(EditableDataType.SurnamePrefix, null, emptyList()),
    EditableData(EditableDataType.Surname, null, emptyList()),
)

@PreviewDayNight
@PreviewAccessibility
@Composable
fun EditAccountNameScreenPreview() {
    NesTheme {
        // The bottom navigation manager is nullable, so previews pass null and need no navigation
        // setup.
        EditAccountNameScreen(
            state = State.Success(
                dataType = DataType.Name,
                items = sampleItems,
                inProgress = false,
                error = null,
            ),
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

@Suppress("unused")
@PreviewDayNight
@PreviewAccessibility
@Composable
fun EditAccountNameGlobalErrorScreenPreview() {
    NesTheme {
        // Same setup as the first preview, but the error field is set so the screen-wide error
        // rendering can be checked.
        EditAccountNameScreen(
            state = State.Success(
                dataType = DataType.Name,
                items = sampleItems,
                inProgress = false,
                error = State.Error(GeneralError.LocalInputError),
            ),
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

@Composable
fun EditAccountNameScreen(
    state: State,
    manager: BottomNavigationManager?,
    interaction: EditInteraction,
) {
    // The content lambda gets a success state and the item requesters from EditAccountScreen; the
    // title is fixed here, while the heading text depends on the state's data type.
    EditAccountScreen(
        title = stringResource(R.string.mijn_ns_customer_info_account_details),
        bottomNavigationBarManager = manager,
        interaction = interaction,
        state = state,
    ) { successState, itemRequesters ->
        NesHeadingFullyOpaque(
            modifier = Modifier.heightIn(min = 40.dp),
            text = successState.dataType.headerName(),
            color = NesTheme.colors.textDefault,
            style = NesTypography.headingBold3xl,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the last field gets scrollToEnd set; with the five sample items, only index 4
            // (Surname) gets true.
            successState.items.forEachIndexed { index, item ->
                Item(
                    item = item,
                    itemRequesters = itemRequesters,
                    scrollToEnd = index == successState.items.lastIndex,
                    interaction = interaction,
                )
            }
        }
    }
}
