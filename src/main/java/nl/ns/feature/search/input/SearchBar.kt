/*
 * A Compose search input built on NesTextField whose text is fully controlled by the caller:
 * typing and the clear button both report through SearchBarCallback.onQueryChanged, and the field
 * shows only the query passed back in. On entering composition it requests focus if the query is
 * empty, and any keyboard action clears focus. Two day/night previews render the filled and empty
 * states with a no-op callback.
 */
package nl.ns.feature.search.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.form.NesTextFieldDefaults
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * Attached to the text field's modifier so tests can locate the search bar.
 */
const val TEST_TAG_SEARCH_BAR = "search-bar"

@PreviewDayNight
@Composable
fun ActiveSearchBar() {
    // With a non-empty query this preview shows bold text and the clear button.
    NesTheme {
        SearchBar(
            query = "foobar",
            placeholder = "",
            callback = dummySearchBarCallback
        )
    }
}

@PreviewDayNight
@Composable
fun EmptySearchBar() {
    // With an empty query this preview shows regular text, no clear button, and triggers the
    // initial focus request.
    NesTheme {
        SearchBar(
            query = "",
            placeholder = "",
            callback = dummySearchBarCallback
        )
    }
}

/**
 * Regular search bar component
 */
@Composable
fun SearchBar(
    query: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    callback: SearchBarCallback,
) {
    // Used by the keyboard actions to drop focus, so pressing Done leaves the field.
    val focusManager = LocalFocusManager.current
    // Remembered so the focusRequester modifier and the launched effect refer to the same instance
    // across recompositions.
    val focusRequester = remember { FocusRequester() }

    // The constant key runs this effect once per entry into composition, so later query changes
    // never restart it; a bar opened with "foobar" is not focused, while an empty one is.
    LaunchedEffect("initial-focus") {
        if (query.isEmpty()) {
            focusRequester.requestFocus()
        }
    }

    // Only show the clear button if we have a non-empty query
    val isQueryNonEmpty = query.isNotEmpty()

    // Typed text only reaches the screen once the caller stores it and recomposes with the new
    // query.
    NesTextField(
        value = query,
        modifier = modifier
            .focusRequester(focusRequester)
            .testTag(TEST_TAG_SEARCH_BAR),
        onValueChange = { newValue -> callback.onQueryChanged(newValue) },
        placeholder = placeholder,
        colors = NesTextFieldDefaults.textFieldColors(
            textColor = NesTokens.colors.contentTextDefault,
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent
        ),
        textStyle =
        if (isQueryNonEmpty) {
            // Entered text is bold; the empty state uses the regular large style.
            NesTypography.textBoldLg
        } else {
            NesTypography.textLg
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            autoCorrectEnabled = false,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onAny = { focusManager.clearFocus() }
        ),
        leadingIcon = { LeadingSearchIcon(callback::onNavIconClick) },
        trailingIcon = if (isQueryNonEmpty) {
            {
                // Clearing sends "" through the same callback; once the caller passes "" back,
                // isQueryNonEmpty is false and this button is removed.
                NesIconButton(
                    icon = R.drawable.ic_nes_32x32_close_xs,
                    contentDescription = stringResource(R.string.nes_search_input_clear),
                    type = NesButtonType.tertiary,
                    onClick = { callback.onQueryChanged("") }
                )
            }
        } else {
            null
        }
    )
}

@Composable
private fun LeadingSearchIcon(
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_nes_32x32_ns_chevron_left_xs),
            contentDescription = null
        )
    }
}

/**
 * No-op implementation used by the previews; the getter below returns this same instance each
 * time.
 */
private val dummyCallback = object : SearchBarCallback {
    override fun onNavIconClick() = Unit

    override fun onQueryChanged(query: String) = Unit
}

val dummySearchBarCallback: SearchBarCallback
    get() = dummyCallback
