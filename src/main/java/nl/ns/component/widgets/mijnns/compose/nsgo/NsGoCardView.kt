/*
 * Renders a card with a heading, an optional alert action and a list of tappable items, all driven
 * by the view model's state. The internal NSGoCardView unwraps the nullable State and turns its
 * notification state into a loading flag plus an optional message and button text. It then hands
 * these to a private overload of the same name, which lays out the UI. Taps on the action button
 * and on list items go out through the NSGoCardViewInteraction callbacks. Three day/night previews
 * pass fixed states with a no-op interaction and the same three list items.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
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

/**
 * A do-nothing interaction, used only by the previews so they can render without a real click
 * handler.
 */
private val DummyInteraction = object : NSGoCardViewInteraction {
    override fun onActionButtonSelected() {}
    override fun onListItemClick(listItem: NSGoListItemData) {}
}

/**
 * Builds the preview list entries, each pairing a ListItemType with a localized label and an icon
 * resource. A new list is created on every call.
 */
private fun defaultListItems() = listOf(
    NSGoListItemData(
        type = ListItemType.ADD_REGISTRATION,
        label = ResString.ResId(R.string.widget_nsgo_actions_action_add_registration),
        iconResource = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus
    ),
    NSGoListItemData(
        type = ListItemType.REGISTRATIONS,
        label = ResString.ResId(R.string.widget_nsgo_actions_action_registrations),
        iconResource = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_account
    ),
    NSGoListItemData(
        type = ListItemType.SERVICES,
        label = ResString.ResId(R.string.widget_nsgo_actions_action_services),
        iconResource = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card
    ),
)

/**
 * Entry point for callers: it converts State into the flat parameters of the private overload
 * below.
 */
@Composable
internal fun NSGoCardView(
    state: NSGoCardViewModel.State?,
    modifier: Modifier = Modifier,
    interaction: NSGoCardViewInteraction,
) {
    // A null state renders nothing at all, not even the heading, so the card stays absent until
    // the first state arrives.
    if (state == null) return

    with(state) {
        // These vals have no initializers, so every branch of the exhaustive when must assign all
        // three exactly once; the compiler enforces this.
        val isLoading: Boolean
        val hasMessage: String?
        val hasButtonText: String?

        when (notificationsState) {
            is NSGoCardViewModel.State.NotificationState.Loading -> {
                isLoading = true
                hasMessage = null
                hasButtonText = null
            }

            is NSGoCardViewModel.State.NotificationState.Success -> {
                isLoading = false
                // A Success whose action is null gives a null message and a null button text. For
                // example, Success(action = null) leads to isLoading false and no action view,
                // while the list still shows.
                hasMessage = notificationsState.action?.message
                hasButtonText = notificationsState.action?.buttonText
            }

            is NSGoCardViewModel.State.NotificationState.Error -> {
                // Error renders the same as a Success without an action: no loader and no message.
                // There is no separate error UI.
                isLoading = false
                hasMessage = null
                hasButtonText = null
            }
        }

        // listItems is taken from state whatever the notification outcome, so the list appears in
        // the loading, success and error cases alike.
        NSGoCardView(
            isLoading = isLoading,
            message = hasMessage,
            buttonText = hasButtonText,
            listItems = listItems,
            modifier = modifier,
            interaction = interaction,
        )
    }
}

@PreviewDayNight
@Composable
fun NSGoCardViewSuccessPreview() {
    NesTheme {
        NSGoCardView(
            state = NSGoCardViewModel.State(
                wildCardDomains = emptyList(),
                notificationsState = NSGoCardViewModel.State.NotificationState.Success(
                    action = Action(
                        message = stringResource(id = R.string.widget_nsgo_actions_action_activate_nsgo_app),
                        buttonText = stringResource(id = R.string.widget_nsgo_actions_no_booking_title),
                        url = "",
                    )
                ),
                listItems = defaultListItems(),
            ),
            modifier = Modifier,
            interaction = DummyInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun NSGoCardViewLoadingPreview() {
    NesTheme {
        NSGoCardView(
            state = NSGoCardViewModel.State(
                wildCardDomains = emptyList(),
                notificationsState = NSGoCardViewModel.State.NotificationState.Loading,
                listItems = defaultListItems(),
            ),
            modifier = Modifier,
            interaction = DummyInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun NSGoCardViewErrorPreview() {
    NesTheme {
        NSGoCardView(
            state = NSGoCardViewModel.State(
                wildCardDomains = emptyList(),
                notificationsState = NSGoCardViewModel.State.NotificationState.Error,
                listItems = defaultListItems(),
            ),
            modifier = Modifier,
            interaction = DummyInteraction,
        )
    }
}

/**
 * Shows an alert row (icon plus message) above a full-width primary button, with extra spacing
 * below the whole block.
 */
@Composable
private fun ActionView(
    message: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(bottom = NesTheme.dimens.spacing_6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null content description, so accessibility services announce only the
            // message text next to it.
            Icon(
                painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm),
                contentDescription = null,
                modifier = Modifier.padding(end = NesTheme.dimens.spacing_3),
                tint = NesTheme.colors.textAlert,
            )
            // weight(1f) gives the message all the row width left after the icon, so long text
            // wraps within the row.
            NesText(
                text = message,
                modifier = Modifier.weight(1f),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textBoldBase,
            )
        }
        NesButton(
            modifier = Modifier
                .padding(top = NesTheme.dimens.spacing_2)
                .fillMaxWidth(),
            text = buttonText,
            type = NesButtonType.primary,
            onClick = onClick,
        )
    }
}

@Composable
private fun NSGoCardView(
    isLoading: Boolean,
    message: String?,
    buttonText: String?,
    listItems: List<NSGoListItemData>,
    modifier: Modifier = Modifier,
    interaction: NSGoCardViewInteraction,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.widget_nsgo_actions_nsgo),
            modifier = Modifier.padding(NesTheme.dimens.spacing_4),
            style = NesTypography.headingBold2xl,
        )
        Column(
            modifier = Modifier.padding(bottom = NesTheme.dimens.spacing_4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Crossfade animates between the loader and the action view whenever isLoading
            // changes. The lambda reads its own loading parameter rather than isLoading, so
            // content that is fading out keeps drawing the state it was created for.
            Crossfade(targetState = isLoading, label = "ActionView Crossfade") { loading ->
                if (!loading) {
                    // Both strings must be non-null. If only one is present, no action view is
                    // drawn and only the heading and list remain.
                    if (message != null && buttonText != null) {
                        ActionView(
                            message = message,
                            buttonText = buttonText,
                            modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4),
                            onClick = { interaction.onActionButtonSelected() },
                        )
                    }
                } else {
                    // The box is at least 120dp tall and fills the width. The loader is centred in
                    // it through its own align modifier, which overrides the box's TopStart
                    // content alignment.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 120.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        NesLoader(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
            // Items are drawn in list order below the action area, and each label is resolved
            // during composition. A click passes the whole item back, so the handler can act on
            // its type.
            listItems.forEach { item ->
                NSGoListItem(
                    label = item.label.resolve(),
                    iconResource = item.iconResource,
                    onClick = { interaction.onListItemClick(item) },
                )
            }
        }
    }
}

@Composable
private fun NSGoListItem(
    label: String,
    iconResource: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Adds clickable to the caller's modifier chain, so the whole list item area forwards taps to
    // onClick.
    NesListItem(
        label = label,
        modifier = modifier.clickable {
            onClick()
        },
        startIcon = iconResource
    )
}
