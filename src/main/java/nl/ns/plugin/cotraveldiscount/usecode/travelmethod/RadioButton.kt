/*
 * Draws a selectable travel-method card. It is a rounded, bordered column that takes the click for
 * the whole area, shows a design-system radio button with title and help text, and can show an
 * offer sticker. The type-based overload resolves the enum's localized strings and passes them to
 * the text-based overload.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import android.annotation.SuppressLint
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme

/**
 * Has the same shape as State.buttons. mapOf keeps insertion order, so iteration yields E_TICKET
 * first, and only E_TICKET starts as true.
 */
internal val TRAVEL_METHOD_BUTTONS = mapOf(
    RadioButtonType.E_TICKET to true,
    RadioButtonType.FLEX_SEASON_TICKET to false,
)

/**
 * Built from the enum's name, so E_TICKET gives "RADIO_BUTTON_E_TICKET".
 */
internal val RadioButtonType.TEST_TAG get() = "RADIO_BUTTON_$this"

@SuppressLint("DesignSystem")
@Composable
internal fun RadioButton(
    modifier: Modifier = Modifier,
    type: RadioButtonType,
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    // stickerText is left at its null default, so cards built from a type never show a sticker.
    RadioButton(
        modifier = modifier,
        text = type.title.resolve(),
        subtext = type.subtext.resolve(),
        selected = selected,
        onClick = onClick,
    )
}

@Composable
@Suppress("LambdaParameterInTrailingLambdaPosition")
internal fun RadioButton(
    modifier: Modifier = Modifier,
    text: String,
    subtext: String,
    selected: Boolean,
    stickerText: String? = null,
    onClick: () -> Unit = {},
) {
    // The same shape is used for clip and border, so the ripple and the outline share the same 6dp
    // corners.
    val shape = RoundedCornerShape(6.dp)
    // Remembered so the same interaction source survives recomposition and the press state is
    // kept.
    val interactionSource = remember { MutableInteractionSource() }
    // Selected cards get a 1dp outline; unselected ones use Dp.Hairline, the thinnest line the
    // platform can draw.
    val borderWidth = if (selected) 1.dp else Dp.Hairline
    val borderColor =
        if (selected) NesTheme.colors.focusDefault else NesTheme.colors.formBorder

    // Modifier order matters here. The clip comes before clickable, which keeps the ripple inside
    // the rounded corners. The border comes before padding, so the outline sits on the outer edge
    // and the content is inset 16dp, with 20dp at the bottom.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick,
            )
            .border(width = borderWidth, color = borderColor, shape = shape)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
    ) {
        // The whole card handles the click, so the radio button itself gets no click handler
        NesRadioButton(
            text = text,
            helpText = subtext,
            checked = selected,
            onClick = null,
        )

        // The sticker is only added when text is given and is shifted 32dp from the start.
        if (stickerText != null) {
            NesSticker(
                stickerText,
                Modifier.padding(start = 32.dp),
                NesStickerType.Offer,
                NesStickerSize.Default,
            )
        }
    }
}
