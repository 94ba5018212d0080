/*
 * Builds the AI assistant prompt sheet in Compose. AIPromptScreen places a heading and one
 * suggestion card inside AIFrontSheetBaseLayout, and tapping the card sends the card's text to
 * onQuestionAsked. PromptInput holds its own text state. Pressing keyboard Go or the trailing
 * arrow hides the keyboard, passes the text to onQuestionAsked and clears the field. The day/night
 * previews wrap each entry point in NesTheme.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aiassistant

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AIPromptScreen(onCloseClick: () -> Unit, onQuestionAsked: (String) -> Unit) {
    AIFrontSheetBaseLayout(onCloseClick = onCloseClick) {
        NesText(
            text = stringResource(R.string.nearby_me_ai_assistant_suggestions),
            typography = NesTypography.headingBoldLg,
        )

        val suggestion = stringResource(R.string.nearby_me_ai_assistant_suggestion_1)
        val iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_bike_share

        // The card hands back its own text, so the suggestion string becomes the question
        // unchanged.
        PromptSuggestionCard(
            text = suggestion,
            icon = iconRes,
            onClick = { prompt -> onQuestionAsked(prompt) },
        )
    }
}

@Composable
@PreviewDayNight
fun AIPromptScreenPreview() {
    NesTheme {
        AIPromptScreen(
            onCloseClick = {},
            onQuestionAsked = {}
        )
    }
}

@Composable
fun PromptInput(onQuestionAsked: (String) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The text lives only inside this composable, and remember keeps it across recompositions
    // until a submission resets it to empty.
    var inputText by remember { mutableStateOf("") }

    Box(modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault)) {
        NesTextField(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = inputText,
            onTextChanged = { inputText = it },
            hint = stringResource(R.string.nearby_me_ai_assistant_input_hint),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Go),
            keyboardActions =
                remember(keyboardController, onQuestionAsked) {
                    // inputText is read through its state delegate when Go fires, so the current
                    // text is sent even though these actions are only re-remembered when the
                    // keyboard controller or callback changes.
                    KeyboardActions(
                        onGo = {
                            keyboardController?.hide()
                            onQuestionAsked(inputText)
                            inputText = ""
                        },
                    )
                },
            nesTrailingIcon = {
                // The send button only reacts once some text has been entered
                val (backgroundColor, iconTint, isClickEnabled) =
                    if (inputText.isEmpty()) {
                        // An empty field gets a muted circle and a body-coloured arrow. The circle
                        // is 32dp across: the 16dp icon plus 8dp padding on each side. The outer
                        // 4dp padding sits inside clickable, which makes the tap area 40dp.
                        Triple(NesTheme.colors.bgAlphaSubtle, NesTheme.colors.textBody, false)
                    } else {
                        Triple(
                            NesTheme.colors.buttonPrimaryBg,
                            NesTokens.colors.contentBackgroundDefault,
                            true,
                        )
                    }
                val onClick =
                    remember(isClickEnabled, keyboardController, onQuestionAsked) {
                        {
                            // Because isClickEnabled is a remember key, this lambda is rebuilt
                            // whenever the field switches between empty and non-empty, and while
                            // it is empty a tap does nothing.
                            if (isClickEnabled) {
                                keyboardController?.hide()
                                // The text must be passed on before the field is cleared; swapping
                                // these two steps would send an empty string.
                                onQuestionAsked(inputText)
                                inputText = ""
                            }
                        }
                    }
                NesIcon(
                    nl.ns.nessie.icons.R.drawable.ic_nes_16x16_arrow_right,
                    modifier =
                        Modifier
                            .clickable(onClick = onClick)
                            .padding(4.dp)
                            .background(color = backgroundColor, shape = CircleShape)
                            .padding(8.dp),
                    size = NesIconType.Size16x16,
                    color = iconTint,
                )
            },
            maxLength = 100,
        )
    }
}

/**
 * Shows a bordered, tappable row with an icon and the given text in italics, and reports that same
 * text to onClick.
 */
@Composable
fun PromptSuggestionCard(
    text: String,
    @DrawableRes icon: Int,
    onClick: (String) -> Unit,
) {
    val borderColor = NesTheme.colors.borderBrandSecondary
    val shape = RoundedCornerShape(8.dp)

    // Border and clip use the same 8dp shape, and clickable comes after clip so the press ripple
    // stays inside the rounded corners. Keying remember on text and onClick keeps the click lambda
    // stable between recompositions. Zero elevation leaves the border as the only outline.
    Card(
        modifier = Modifier
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .clickable(onClick = remember(text, onClick) { { onClick(text) } }),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            NesIcon(
                icon,
                color = NesTheme.colors.textDefault,
            )
            NesText(
                text = text,
                typography = NesTypography.textBase,
                fontStyle = FontStyle.Italic,
            )
        }
    }
}

@Composable
@PreviewDayNight
fun AIPromptInputPreview() {
    NesTheme {
        // The preview ignores any submitted text.
        PromptInput {}
    }
}
