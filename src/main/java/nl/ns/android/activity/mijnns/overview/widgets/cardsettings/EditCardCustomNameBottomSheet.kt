/*
 * Draws a bottom sheet for renaming a card: a description, a text field for the name, a save
 * button and a cancel link, with a snackbar for errors laid over the bottom of the sheet. The
 * composable keeps no state of its own: the name, the validation text, the loading flag and the
 * error text all come from the caller. Every user action goes out through the interaction
 * callbacks. Typed text only appears once the caller passes the new customName back in, since the
 * field's value is always read from that parameter. Two previews show it idle and loading, with
 * callbacks that do nothing.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
 * Each keystroke calls onCustomNameChange with a new CardCustomName wrapping the full field text.
 * If the caller ignores that call, the field keeps showing the old customName.name, and the
 * keystroke seems to vanish.
 */
@Composable
fun EditCardCustomNameBottomSheet(
    modifier: Modifier = Modifier,
    customName: CardCustomName,
    nameValidationErrorMessage: String?,
    isLoading: Boolean,
    errorMessage: String?,
    interaction: EditCardCustomNameBottomSheetInteraction
) {
    NesTheme {
        // A Box holds both the sheet and the snackbar host, so the host can be pinned to the
        // bottom with align and drawn on top of the sheet content.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(NesTheme.colors.bgElevated),
        ) {
            Column(modifier = modifier.fillMaxWidth()) {
                // The topBar lambda gets a padding value, and that value is put on the header. The
                // header's close icon reports onCloseClicked, which is a separate callback from
                // the cancel link below.
                NesBottomSheet(
                    topBar = {
                        NesBottomSheetHeaderFullyOpaque(
                            title = stringResource(id = R.string.mijn_ns_edit_card_alias_title),
                            modifier = Modifier.padding(it),
                            onCloseClicked = {
                                interaction.onCloseClicked()
                            }
                        )
                    },
                    content = {
                        Column {
                            NesText(
                                text = stringResource(id = R.string.mijn_ns_edit_card_alias_description),
                                color = NesTheme.colors.textDefault,
                                textStyle = NesTypography.textBase
                            )
                            Spacer(modifier = Modifier.height(20.dp))

                            // This one focus manager serves both the keyboard's Done action and
                            // the save button, so either of them can dismiss the keyboard.
                            val focusManager = LocalFocusManager.current
                            // The validation message is passed straight through to the form row.
                            // Nothing here checks the name itself, so any rule about empty or too
                            // long names lives with the caller.
                            NesFormRow(
                                label = stringResource(id = R.string.mijn_ns_edit_card_alias_input_title),
                                errorMessage = nameValidationErrorMessage,
                                content = {
                                    NesTextField(
                                        value = customName.name,
                                        modifier = Modifier.fillMaxWidth(),
                                        onValueChange = {
                                            interaction.onCustomNameChange(CardCustomName(it))
                                        },
                                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                                    )
                                }
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            // On save, the click is first reported to onSaveClicked, and then
                            // focus is cleared with force = true. Forcing the clear drops focus
                            // even from an element that would otherwise keep it. isLoading is only
                            // handed on to the button; what the button does while loading is
                            // decided there.
                            NesButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.global_save),
                                type = NesButtonType.Primary,
                                isLoading = isLoading,
                                onClick = {
                                    interaction.onSaveClicked()
                                    focusManager.clearFocus(force = true)
                                })
                            Spacer(modifier = Modifier.height(16.dp))
                            // The cancel entry is text made clickable across the full width. It
                            // reports onCancelClicked rather than onCloseClicked, so the caller
                            // can treat cancel and close differently.
                            NesText(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = true, onClick = { interaction.onCancelClicked() }),
                                text = stringResource(id = R.string.global_cancel),
                                color = NesTheme.colors.textCtaDefault,
                                textStyle = NesTypography.textBoldBase,
                                textAlign = TextAlign.Center
                            )
                        }
                    },
                )
            }
            // remember keeps the same SnackbarHostState across recompositions. Without it, each
            // recomposition would make a new host state and drop any snackbar that is showing or
            // queued.
            val snackbarHostState = remember { SnackbarHostState() }
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { data ->
                    MijnNSSnackbar(data)
                }
            )
            // Shows the error message, if any, in the snackbar
            LaunchedEffect(errorMessage) {
                // A null message shows nothing. A change of errorMessage restarts the effect and
                // cancels the running showSnackbar, which removes the snackbar on screen. For
                // example, going from "A" to "B" replaces A with B at once, and going from "A" to
                // null removes A.
                errorMessage?.let {
                    // The effect is keyed on errorMessage, so a recomposition that still sees the
                    // same errorMessage does not queue the snackbar again. showSnackbar suspends
                    // until the snackbar is dismissed, and the host shows queued messages one after
                    // another.
                    snackbarHostState.showSnackbar(it)
                }
            }
        }
    }
}

/**
 * Day and night previews of the idle sheet with the name "Jane". The callbacks are empty, so
 * typing in the preview never changes the field.
 */
@PreviewDayNight
@Composable
fun EditCardCustomNameBottomSheetPreview() {
    NesTheme {
        EditCardCustomNameBottomSheet(
            modifier = Modifier.background(NesTheme.colors.bgElevated),
            customName = CardCustomName("Jane"),
            nameValidationErrorMessage = null,
            isLoading = false,
            errorMessage = null,
            interaction = object : EditCardCustomNameBottomSheetInteraction {
                override fun onCustomNameChange(name: CardCustomName) {}
                override fun onSaveClicked() {}
                override fun onCloseClicked() {}
                override fun onCancelClicked() {}
            }
        )
    }
}

/**
 * Same setup as the day-night preview, except that isLoading is true, so it shows the save button
 * in its loading state. It renders in one default preview only.
 */
@Preview
@Composable
fun EditCardCustomNameBottomSheetLoadingPreview() {
    NesTheme {
        EditCardCustomNameBottomSheet(
            modifier = Modifier.background(NesTheme.colors.bgElevated),
            customName = CardCustomName("Jane"),
            nameValidationErrorMessage = null,
            isLoading = true,
            errorMessage = null,
            interaction = object : EditCardCustomNameBottomSheetInteraction {
                override fun onCustomNameChange(name: CardCustomName) {}
                override fun onSaveClicked() {}
                override fun onCloseClicked() {}
                override fun onCancelClicked() {}
            }
        )
    }
}
