/*
 * Renders a card with a heading, an optional action message with a button (or a loader while
 * loading), and three fixed list entries. NSGoCardView turns a nullable view-model state into a
 * loading flag plus an optional message and button text, then passes them to ActionView.
 * ActionView lays out the card and sends each tap to one method of the given
 * NSGoCardViewInteraction. MessageWithButton and ActionListItem are the pieces ActionView builds
 * from, and three previews draw the Success, Loading and Error states with the no-op interaction.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.nsgo.domain.model.Action
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

// No-op interaction used by the previews.
internal val dummyInteraction = object : NSGoCardViewInteraction {
    override fun onAddRegistrationSelected() {}

    override fun onOpenNsGoSelected() {}

    override fun onRegisterWorkplaceSelected() {}

    override fun onActionButtonSelected() {}
}

@Composable
fun NSGoCardView(
    state: NSGoCardViewModel.State?,
    modifier: Modifier = Modifier,
    interaction: NSGoCardViewInteraction,
) {
    // A null state draws nothing at all, not even the heading or the three list entries.
    if (state == null) {
        return
    }

    // These plain locals are worked out again on each recomposition from state; nothing here is
    // remembered between recompositions.
    var load = false
    var message: String? = null
    var buttonText: String? = null

    // Error keeps all three defaults, so it looks the same as a Success with no action: heading
    // and list entries only. For example, Success with a null action gives a null message and a
    // null buttonText, and the message block is skipped.
    when (state) {
        is NSGoCardViewModel.State.Loading -> { load = true }
        is NSGoCardViewModel.State.Success -> {
            message = state.action?.message
            buttonText = state.action?.buttonText
        }
        NSGoCardViewModel.State.Error -> {}
    }

    // The caller's modifier goes only to ActionView's outer Column; inner parts build their own
    // modifiers.
    ActionView(
        load,
        message,
        buttonText,
        modifier,
        interaction = interaction
    )
}

@Composable
@PreviewDayNight
internal fun NSGoCardViewSuccessPreview() {
    val state = NSGoCardViewModel.State.Success(
        Action("Pas je reis aan de actuele situatie aan.", "Reis aanpassen"),
        home = "Utrecht", workplace = "Amsterdam"
    )
    NesTheme { NSGoCardView(state, interaction = dummyInteraction) }
}

@Preview(showBackground = true)
@Composable
internal fun NSGoCardViewLoadingPreview() {
    val state = NSGoCardViewModel.State.Loading
    NesTheme { NSGoCardView(state, interaction = dummyInteraction) }
}

@Preview(showBackground = true)
@Composable
internal fun NSGoCardViewErrorPreview() {
    val state = NSGoCardViewModel.State.Error
    NesTheme { NSGoCardView(state, interaction = dummyInteraction) }
}

/**
 * Shows an alarm icon next to the message, with a full-width primary button below it that calls
 * onButtonClick.
 */
@Composable
private fun MessageWithButton(
    message: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(bottom = 24.dp)
    ) {
        Row {
            // The null contentDescription marks the icon as decorative, so accessibility services
            // read only the message text beside it.
            Icon(
                modifier = Modifier
                    .padding(end = 12.dp)
                ,
                painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm),
                contentDescription = null,
                tint = NesTheme.colors.textAlert
            )
            // weight(1f) gives the text the row width left over after the padded icon, so long
            // messages wrap and do not push past the edge.
            NesText(
                text = message,
                modifier = Modifier.weight(1f),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textBoldBase
            )
        }
        NesButton(
            text = buttonText,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            type = NesButtonType.primary
        ) {
            onButtonClick()
        }
    }
}

@Composable
private fun ActionView(
    loading: Boolean,
    message: String?,
    buttonText: String?,
    modifier: Modifier = Modifier,
    interaction: NSGoCardViewInteraction
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeadingFullyOpaque(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.widget_nsgo_actions_nsgo),
            style = NesTypography.headingBold2xl
        )
        Column(modifier = Modifier.padding(bottom = 16.dp)) {
            // The fade plays only when loading flips. message and buttonText come from the
            // enclosing scope, so a text change while loading stays the same shows up without any
            // fade.
            Crossfade(targetState = loading, label = "ActionView Crossfade") { isLoading ->
                if (!isLoading) {
                    // The message block shows only when both strings are present; if only one of
                    // them is set, nothing is drawn here.
                    if (message != null && buttonText != null) {
                        MessageWithButton(message, buttonText, modifier = Modifier.padding(horizontal = 16.dp)) {
                            interaction.onActionButtonSelected()
                        }
                    }
                } else {
                    // The fixed 120dp box holds space for the centered loader while loading is
                    // true.
                    Box(modifier = Modifier
                        .height(120.dp)
                        .fillMaxWidth()) {
                        NesLoader(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }

            // The three entries are outside the Crossfade, so they stay visible and clickable in
            // every non-null state, including Loading and Error.
            ActionListItem(
                label = stringResource(id = R.string.widget_nsgo_actions_action_add_registration),
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus
            ) {
                interaction.onAddRegistrationSelected()
            }
            ActionListItem(
                label = stringResource(id = R.string.widget_nsgo_actions_action_register_working_location),
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_detail_calendar
            ) {
                interaction.onRegisterWorkplaceSelected()
            }
            ActionListItem(
                label = stringResource(id = R.string.widget_nsgo_actions_action_open_ns_go),
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_right
            ) {
                interaction.onOpenNsGoSelected()
            }
        }
    }
}

@Composable
private fun ActionListItem(label: String, @DrawableRes icon: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    NesListItem(
        content = label,
        modifier = modifier.clickable(onClick = onClick),
        accessoryImageId = icon
    )
}
