package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.ns.framework.localization.content.R.string as Text
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm
import nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_right
import nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus
import nl.ns.nessie.icons.R.drawable.ic_nes_detail_calendar
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.spaghetti.R

@Composable
fun ActionView(
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    Column(modifier = modifier.padding(bottom = 24.dp)) {
        Row {
            Icon(
                painter = painterResource(id = ic_nes_32x32_alarm),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
                tint = NesTheme.colors.textAlert
            )
            NesText(
                text = message,
                modifier = Modifier.weight(1f),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textBoldBase
            )
        }

        NesButton(
            text = buttonText,
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            onClick = onButtonClick,
            type = NesButtonType.Primary
        )
    }
}

@Composable
fun NSGoCardView(
    modifier: Modifier = Modifier,
    state: NSGoCardViewModel.State?,
    interaction: NSGoCardViewInteraction
) {
    // A null state draws nothing at all, not even the header or the list items, so the card is
    // gone until a state comes in.
    if (state == null) return
    val loading = state == NSGoCardViewModel.State.Loading
    // Only Success carries action text. Error and Loading both map to (null, null), and the
    // loading flag alone tells them apart further down.
    val (message: String?, buttonText: String?) = when (state) {
        is NSGoCardViewModel.State.Success -> Pair(state.action?.message, state.action?.buttonText)
        NSGoCardViewModel.State.Error, NSGoCardViewModel.State.Loading -> Pair(null, null)
    }
    NSGoCardView(
        modifier = modifier,
        loading = loading,
        message = message,
        buttonText = buttonText,
        interaction = interaction
    )
}

@Preview
@Composable
fun NSGoCardViewPreview() {
    // The preview body is empty, so it renders only the theme and none of the card.
    NesTheme {

    }
}

@Composable
fun NSGoListItem(modifier: Modifier = Modifier, label: String, iconResource: Int, onClick: () -> Unit) {
    // The click handler is added to the modifier passed in, so any modifier the caller gives keeps
    // its own settings and also becomes clickable.
    NesListItem(
        modifier = modifier.clickable { onClick() },
        text = label,
        icon = iconResource
    )
}

@Composable
fun NSGoCardView(
    modifier: Modifier = Modifier,
    loading: Boolean,
    message: String?,
    buttonText: String?,
    interaction: NSGoCardViewInteraction
) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The swirl image and the title share one Box. The image is pinned to the top end and
            // the title to the top start, so they can overlap when the width is narrow.
            Image(
                modifier = Modifier.align(Alignment.TopEnd),
                painter = painterResource(id = R.drawable.ns_go_branding_swirl),
                contentDescription = null
            )
            NesText(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp, bottom = 16.dp),
                text = stringResource(id = Text.widget_nsgo_actions_nsgo),
                color = NesTheme.colors.textDefault,
                style = NesTypography.headingBold2xl
            )
        }

        Column(modifier = Modifier.padding(bottom = 16.dp)) {

            // Crossfade switches on the loading flag only, so when loading ends the loader fades
            // into the action or into nothing. It does not fade again if only the message or
            // button text changes while loading stays false.
            Crossfade(targetState = loading) { isLoading ->
                if (!isLoading) {
                    // Both texts are needed to show the action. If either one is null the area is
                    // left empty, which is the case for Error and for a Success with no action.
                    if (message != null && buttonText != null) {
                        ActionView(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            message = message,
                            buttonText = buttonText,
                            onButtonClick = { interaction.onActionButtonSelected() }
                        )
                    }
                } else {
                    // The fixed 120dp height keeps space for the loader while no action content is
                    // shown, with the loader centred in it.
                    Box(
                        modifier = Modifier.height(120.dp).fillMaxWidth()
                    ) {
                        NesLoader(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }

            // The three list items are drawn whatever the state is, so the NS GO actions can still
            // be reached while loading or after an error.
            NSGoListItem(
                label = stringResource(id = Text.widget_nsgo_actions_action_add_registration),
                iconResource = ic_nes_32x32_plus,
                onClick = { interaction.onAddRegistrationSelected() }
            )

            NSGoListItem(
                label = stringResource(id = Text.widget_nsgo_actions_action_register_working_location),
                iconResource = ic_nes_detail_calendar,
                onClick = { interaction.onRegisterWorkplaceSelected() }
            )

            NSGoListItem(
                label = stringResource(id = Text.widget_nsgo_actions_action_open_ns_go),
                iconResource = ic_nes_32x32_arrow_right,
                onClick = { interaction.onOpenNsGoSelected() }
            )
        }
    }
}
