/*
 * Shows a bottom sheet for editing a card's custom name, built from a text field, a save button, a
 * cancel link and a header with a close action. It holds no name state of its own. The name, error
 * text, save-enabled flag and snackbar message all come in as parameters, and every user action
 * goes out through the interaction object. For edits to appear, the caller must respond to each
 * callback and recompose with new values. A snackbar host sits over the bottom of the sheet and
 * shows snackbarMessage whenever it changes to a non-null value.
 */
package nl.ns.component.widgets.mijnns.compose.cardsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * All layout stays in one function, hence the length-check suppression. Apart from the remembered
 * snackbar host, the function keeps no state, so nothing here changes unless the caller passes new
 * values.
 */
@Suppress("LongMethod")
@Composable
internal fun EditCardCustomNameBottomSheet(
    modifier: Modifier = Modifier,
    customName: CardCustomName,
    errorMessage: String?,
    isSaveEnabled: Boolean,
    snackbarMessage: String?,
    interaction: EditCardCustomNameBottomSheetInteraction,
) {
    NesTheme {
        // The outer Box lets the snackbar host, added after the Column, be aligned to the bottom
        // centre and drawn on top of the sheet content.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(NesTheme.colors.bgElevated),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The body goes in content and the header in topBar. The padding values handed to
                // topBar are applied to the header only.
                NesBottomSheet(
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            NesText(
                                text = stringResource(R.string.mijn_ns_edit_card_alias_description),
                                style = NesTypography.textBase,
                                color = NesTheme.colors.textDefault,
                            )
                            Spacer(Modifier.height(20.dp))

                            // The focus manager is read once and shared by the field's Done action
                            // and the save button, so both drop focus from the text field.
                            val focusManager = LocalFocusManager.current

                            // errorMessage is passed straight through, so the caller alone decides
                            // when validation text appears under the field.
                            NesFormRow(
                                label = stringResource(R.string.mijn_ns_edit_card_alias_input_title),
                                errorMessage = errorMessage,
                            ) {
                                // The field is controlled: its value comes only from
                                // customName.name. Typing "a" after "Car" sends
                                // CardCustomName(name = "Cara") to onCustomNameChange, and the
                                // field keeps showing "Car" until the caller passes that new name
                                // back.
                                NesTextField(
                                    value = customName.name,
                                    onValueChange = { interaction.onCustomNameChange(CardCustomName(name = it)) },
                                    modifier = Modifier.fillMaxWidth(),
                                    keyboardOptions = KeyboardOptions(
                                        capitalization = KeyboardCapitalization.Sentences,
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onDone = { focusManager.clearFocus() },
                                    ),
                                )
                            }

                            Spacer(Modifier.height(24.dp))

                            // isSaveEnabled alone decides whether saving is possible. On click,
                            // the caller is notified first and focus is then cleared with force =
                            // true, so focus is dropped even if the focused field would not
                            // release it.
                            NesButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.global_save),
                                type = NesButtonType.primary,
                                enabled = isSaveEnabled,
                                onClick = {
                                    interaction.onSaveClicked()
                                    focusManager.clearFocus(true)
                                },
                            )

                            Spacer(Modifier.height(16.dp))

                            // Cancel is clickable text, not a button. It only notifies the caller
                            // and neither clears focus nor closes the sheet itself.
                            NesText(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        interaction.onCancelClicked()
                                    },
                                text = stringResource(R.string.global_cancel),
                                style = NesTypography.textBoldBase,
                                textAlign = TextAlign.Center,
                                color = NesTheme.colors.textCtaDefault,
                            )
                        }
                    },
                    topBar = { paddingValues ->
                        NesBottomSheetHeaderFullyOpaque(
                            title = stringResource(R.string.mijn_ns_edit_card_alias_title),
                            modifier = Modifier.padding(paddingValues),
                            onCloseClicked = {
                                interaction.onCloseClicked()
                            },
                        )
                    },
                )
            }

            // remember keeps one SnackbarHostState across recompositions, so the host and the
            // effect below share the same instance.
            val snackbarHostState = remember { SnackbarHostState() }
            SnackbarHost(
                modifier = Modifier.align(Alignment.BottomCenter),
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
            // The effect is keyed on snackbarMessage, so a recomposition that still sees the same
            // message does not show it again; a pending showSnackbar is cancelled when the sheet
            // leaves composition.
            LaunchedEffect(snackbarMessage) {
                // A null message shows nothing. showSnackbar suspends while the snackbar is
                // visible. If a different non-null message arrives, the effect restarts and shows
                // the new one. If the message goes back to null and then returns, it is shown
                // again.
                snackbarMessage?.let {
                    snackbarHostState.showSnackbar(it)
                }
            }
        }
    }
}

/**
 * Preview of the normal editing state: no error, save enabled, no snackbar, using the no-op
 * interaction object.
 */
@Composable
@PreviewDayNight
fun EditCardCustomNameBottomSheetPreview() {
    NesTheme {
        EditCardCustomNameBottomSheet(
            customName = CardCustomName(name = "Robin's kaart"),
            errorMessage = null,
            isSaveEnabled = true,
            snackbarMessage = null,
            interaction = NoOpEditCardCustomNameBottomSheetInteraction,
        )
    }
}

/**
 * Preview with save disabled and a snackbar message set, so the sheet renders as it would while
 * saving is blocked after an error.
 */
@Composable
@Preview
fun EditCardCustomNameBottomSheetLoadingPreview() {
    NesTheme {
        EditCardCustomNameBottomSheet(
            customName = CardCustomName(name = "Robin's kaart"),
            errorMessage = null,
            isSaveEnabled = false,
            snackbarMessage = "Er is een fout opgetreden. Probeer het opnieuw.",
            interaction = NoOpEditCardCustomNameBottomSheetInteraction,
        )
    }
}
