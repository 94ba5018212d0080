/*
 * Shows an optional inline message on the taxi booking screens, built from an InlineMessageState
 * with the design system's NesMessageInline. InlineMessage is the entry point: it skips null,
 * picks a content or generic-error variant from the state type and its flags, then adds a fixed
 * spacer below. Three variants replace their children's semantics with one combined description
 * and an assertive live region, so screen readers announce the message when it appears. Button
 * variants also expose the whole message as one button.
 */
package nl.ns.plugin.taxi.booking.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState

@Composable
fun InlineMessage(
    state: InlineMessageState?,
    showOverview: Boolean,
    withButton: Boolean,
    onGenericErrorButtonClick: () -> Unit = {},
    onAction: (action: ButtonAction) -> Unit = {}
) {
    // A null state renders nothing, not even the spacer below.
    if (state == null) {
        return
    }

    // showOverview only affects Content that has button text, and withButton only affects
    // GenericError.
    when (state) {
        is InlineMessageState.Content -> if (state.buttonText != null) {
            InlineMessageWithContentAndButton(state, showOverview, onAction)
        } else {
            InlineMessageWithContent(state)
        }

        InlineMessageState.GenericError -> if (withButton) {
            InlineMessageGenericErrorWithButton(onClick = onGenericErrorButtonClick)
        } else {
            InlineMessageGenericError()
        }
    }

    // The spacer follows every non-null message, so spacing stays the same across all four
    // variants.
    Spacer(Modifier.height(NesTheme.dimens.spacing_12))
}

@Composable
internal fun InlineMessageWithContent(content: InlineMessageState.Content) {
    NesMessageInline(
        type = content.type.mapToNesMessageInlineType(),
        label = content.title,
        subtext = content.text,
        modifier = Modifier.clearAndSetSemantics {
            // clearAndSetSemantics drops the children's own semantics, so this text must carry
            // both parts. For example, title "Booked" and text "Driver on the way" are read as
            // "Booked Driver on the way".
            contentDescription =
                "${content.title} ${content.text}"
            liveRegion = LiveRegionMode.Assertive
        },
    )
}

@Composable
internal fun InlineMessageWithContentAndButton(
    content: InlineMessageState.Content,
    showOverview: Boolean,
    onAction: (action: ButtonAction) -> Unit = {}
) {
    // The action is chosen on each composition: true gives SHOW_OVERVIEW, false gives RETRY, for
    // both the visible button and the accessibility click.
    val action = if (showOverview) ButtonAction.SHOW_OVERVIEW else ButtonAction.RETRY
    NesMessageInline(
        type = content.type.mapToNesMessageInlineType(),
        label = content.title,
        subtext = content.text,
        buttonLabel = content.buttonText.orEmpty(),
        modifier = Modifier.clearAndSetSemantics {
            contentDescription =
                "${content.title} ${content.text} ${content.buttonText.orEmpty()}"
            liveRegion = LiveRegionMode.Assertive
            if (content.buttonText != null) {
                role = Role.Button
                // Returning true reports the accessibility click as handled.
                onClick { onAction(action); true }
            }
        },
        onButtonClick = { onAction(action) }
    )
}

@Composable
internal fun InlineMessageGenericError() {
    // No semantics modifier is set here, so the component's default semantics apply and no live
    // region is declared.
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = stringResource(R.string.taxi_generic_error_title),
        subtext = stringResource(R.string.taxi_generic_error_message)
    )
}

@Composable
internal fun InlineMessageGenericErrorWithButton(onClick: () -> Unit = {}) {
    val title = stringResource(id = R.string.taxi_generic_error_title)
    val text = stringResource(id = R.string.taxi_generic_error_message)
    val buttonText = stringResource(id = R.string.taxi_generic_error_button_text)

    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = title,
        subtext = text,
        buttonLabel = buttonText,
        modifier = Modifier.clearAndSetSemantics {
            contentDescription =
                "$title $text $buttonText"
            liveRegion = LiveRegionMode.Assertive
            role = Role.Button
            // Uses the same callback as the visible button, so both paths behave alike.
            onClick { onClick(); true }
        },
        onButtonClick = onClick
    )
}

/**
 * The when is exhaustive, so adding a Type constant needs a matching branch here.
 */
fun InlineMessageState.Content.Type.mapToNesMessageInlineType(): NesMessageInlineType = when (this) {
    InlineMessageState.Content.Type.SUCCESS -> NesMessageInlineType.Success
    InlineMessageState.Content.Type.INFORMATIVE -> NesMessageInlineType.Info
    InlineMessageState.Content.Type.WARNING -> NesMessageInlineType.Warning
    InlineMessageState.Content.Type.ERROR -> NesMessageInlineType.Error
}
