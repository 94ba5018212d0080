/*
 * Renders a scrollable screen on which the user picks one card type from a list of radio-style
 * cards, then continues or cancels. AddCardScreenWithOvPas owns the only selection state. It
 * passes that state down to CardTypeSelector, which maps each entry to a type-specific wrapper.
 * Each wrapper binds its strings and drawable and delegates to the shared RadioItem layout. A tap
 * on a card writes the new type back into the selection, and the Next button hands whatever is
 * selected at that moment to the interaction callbacks.
 */
package nl.ns.feature.addcard.selector

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesRadioButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * If no type is passed, the default calls first() on selectableCardTypes, so the list must then be
 * non-empty or first() throws NoSuchElementException.
 */
@Composable
internal fun AddCardScreenWithOvPas(
    modifier: Modifier = Modifier,
    interaction: AddCardScreenWithOvPasInteraction,
    selectableCardTypes: List<SelectableCardType>,
    type: SelectableCardType = selectableCardTypes.first(),
) {
    // The state is created from type once, because remember has no keys; passing a different type
    // on a later recomposition does not reset the user's choice.
    val selection = remember { mutableStateOf(type) }
    // Padding comes after verticalScroll, so the 16dp inset is part of the scrolled content rather
    // than a fixed frame around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // These spacers sit inside the inner column, so they add space above and below the
            // heading on top of the outer 16dp spacing.
            Spacer(Modifier.height(16.dp))
            NesHeadingFullyOpaque(
                text = stringResource(id = R.string.mijn_ns_add_card_choice_title),
                style = NesTypography.headingBold2xl,
            )
            Spacer(Modifier.height(16.dp))
        }

        // The selector is stateless: it only reads selected and reports taps, and this lambda is
        // the single place the selection changes.
        CardTypeSelector(
            items = selectableCardTypes,
            selected = selection.value,
            onItemSelected = {
                selection.value = it
            },
        )

        NesDivider(NesDividerType.Default)
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // selection.value is read inside the click lambda, so the type sent is the one
            // selected at the time of the click, not at composition.
            NesButton(
                text = stringResource(id = R.string.mijn_ns_add_card_choice_button_next_title),
                onClick = {
                    interaction.onNextStepClick(selection.value)
                },
            )
            NesButton(
                text = stringResource(id = R.string.mijn_ns_add_card_choice_button_cancel_title),
                onClick = {
                    interaction.onCancelClick()
                },
                type = NesButtonType.tertiary,
            )
        }
    }
}

@Preview(locale = "nl", showBackground = true)
@PreviewAccessibility
@PreviewDayNight
@Composable
internal fun AddCardScreenWithOvPasPreview() {
    // The preview uses no-op callbacks, because clicks have nothing to drive here.
    val interaction = object : AddCardScreenWithOvPasInteraction {
        override fun onNextStepClick(selected: SelectableCardType) {}
        override fun onCancelClick() {}
    }
    NesTheme {
        // No type is given, so the first entry, OVCP, starts selected.
        AddCardScreenWithOvPas(
            interaction = interaction,
            selectableCardTypes = listOf(
                SelectableCardType.OVCP,
                SelectableCardType.OVPAS,
                SelectableCardType.EMV,
            ),
        )
    }
}

@SuppressLint("DesignSystem")
@Composable
internal fun CardIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
) {
    // The width is fixed at 43dp so that every card's icon column lines up.
    Image(
        painter = painterResource(id = icon),
        contentDescription = "",
        modifier = modifier.width(43.dp),
    )
}

@Composable
internal fun CardTypeSelector(
    items: List<SelectableCardType>,
    selected: SelectableCardType,
    onItemSelected: (SelectableCardType) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Cards appear in list order, and each entry produces one card, so a duplicated entry
        // would show twice and both copies would highlight together.
        items.forEach {
            when (it) {
                SelectableCardType.OVPAS -> {
                    // Each branch compares the shared selection with its own type, so at most one
                    // distinct type reads as selected.
                    OvPasRadioItem(
                        selected = selected == SelectableCardType.OVPAS,
                        onClick = {
                            onItemSelected(SelectableCardType.OVPAS)
                        },
                    )
                }

                SelectableCardType.OVCP -> {
                    OvChipCardRadioItem(
                        selected = selected == SelectableCardType.OVCP,
                        onClick = {
                            onItemSelected(SelectableCardType.OVCP)
                        },
                    )
                }

                SelectableCardType.EMV -> {
                    EMVCardRadioItem(
                        selected = selected == SelectableCardType.EMV,
                        onClick = {
                            onItemSelected(SelectableCardType.EMV)
                        },
                    )
                }
            }
        }
    }
}

@Composable
internal fun EMVCardRadioItem(selected: Boolean, onClick: () -> Unit) {
    // Like the two wrappers below, this one only fixes the title, description and drawable for one
    // type and forwards selected and onClick unchanged.
    RadioItem(
        title = stringResource(id = R.string.payment_card),
        message = stringResource(id = R.string.mijn_ns_add_card_choice_emv_description),
        selected = selected,
        icon = nl.ns.feature.addcard.R.drawable.emv,
        onClick = onClick,
    )
}

@Composable
internal fun OvChipCardRadioItem(selected: Boolean, onClick: () -> Unit) {
    RadioItem(
        title = stringResource(id = R.string.ov_chip_card_generic),
        message = stringResource(
            id = R.string.mijn_ns_add_card_choice_ovchipcard_description,
        ),
        selected = selected,
        icon = nl.ns.feature.addcard.R.drawable.ovchipcard,
        onClick = onClick,
    )
}

@Composable
internal fun OvPasRadioItem(selected: Boolean, onClick: () -> Unit) {
    RadioItem(
        title = stringResource(id = R.string.ov_pas),
        message = stringResource(id = R.string.mijn_ns_add_card_choice_ovpas_description),
        icon = nl.ns.feature.addcard.R.drawable.ov_pay,
        selected = selected,
        onClick = onClick,
    )
}

@Composable
@Suppress("LongMethod")
internal fun RadioItem(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    selected: Boolean,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    // A selected card is marked twice: with a focus-colored border and with a border width of 2dp
    // instead of 1dp.
    val borderColor = if (selected) {
        NesTheme.colors.focusDefault
    } else {
        NesTheme.colors.formBorder
    }
    val borderWidth = if (selected) {
        2.dp
    } else {
        1.dp
    }
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here. The border is drawn before clip, so it is not cut off. Clip
    // comes before background and clickable, so both the fill and the ripple stay inside the
    // rounded shape. Padding comes after clickable, so the whole card, including its padding,
    // responds to taps.
    Box(
        modifier = modifier
            .border(borderWidth, borderColor, shape)
            .clip(shape)
            .background(NesTheme.colors.bgElevated)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = NesTheme.colors.formBorderPressed),
                onClick = onClick,
            )
            .fillMaxWidth()
            .padding(20.dp, 8.dp, 20.dp, 20.dp)
            .semantics {
                // The role and toggle state are applied to the card itself, so accessibility
                // services treat the whole card as one radio button.
                role = Role.RadioButton
                // ToggleableState(true) maps to On and false maps to Off.
                toggleableState = ToggleableState(selected)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // IntrinsicSize.Min shrinks this box to the radio button's own minimum width,
                    // so the title starts right after it.
                    Box(modifier = Modifier.width(IntrinsicSize.Min)) {
                        // onClick is null and the text is empty, so this radio button only shows
                        // state; taps are handled by the card's clickable.
                        NesRadioButton(
                            text = "",
                            checked = selected,
                            onClick = null,
                        )
                    }
                    // Automatic hyphenation lets a long title break inside words when it wraps in
                    // the narrowed column.
                    NesText(
                        text = title,
                        color = NesTheme.colors.textDefault,
                        style = NesTypography.textBoldBase.copy(
                            hyphens = Hyphens.Auto,
                        ),
                    )
                }

                Spacer(Modifier.height(4.dp))
                NesText(
                    text = message,
                    color = NesTheme.colors.textBody,
                    style = NesTypography.textBase,
                )
            }
            // The start padding keeps the icon 20dp from the text column, and the top padding
            // lowers it from the card's top edge.
            CardIcon(
                modifier = Modifier.padding(start = 20.dp, top = 12.dp),
                icon = icon,
            )
        }
    }
}
