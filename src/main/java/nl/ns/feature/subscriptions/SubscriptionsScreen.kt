/*
 * Builds a stateless, vertically scrolling Compose screen of subscription sections and hands every
 * tap to callbacks supplied by the caller. SubscriptionsScreen stacks a header image, a fixed gap
 * and a column of four private section composables, passing each section only the callbacks it
 * calls. Most taps send a NavigateAction to onOpenBrowserClicked. The subscription switch tile
 * sends a string resource id to onOpenAuthenticatedBrowserClicked, and the season tickets button
 * calls onAllSubscriptionsButtonClick with no argument. Apart from the remembered scroll position
 * the screen keeps no state, so the caller decides what each action opens.
 */
package nl.ns.feature.subscriptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.list.NesTextListItemChecked
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDensity
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.feature.subscriptions.R as DrawableR
import nl.ns.nessie.icons.R as NessieIconsR

/**
 * Shows the subscriptions overview.
 *
 * @param onOpenBrowserClicked called with the action of the pressed item or button
 */
@Composable
public fun SubscriptionsScreen(
    onOpenBrowserClicked: (NavigateAction) -> Unit,
    onOpenAuthenticatedBrowserClicked: (Int) -> Unit,
    onAllSubscriptionsButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before verticalScroll, so any size the caller sets bounds
    // the scrollable area. rememberScrollState keeps the scroll offset across recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header drawable comes from this module's own resources, imported as DrawableR to
        // keep it apart from the localization R that supplies every string.
        NesImage(
            painterResource(id = DrawableR.drawable.header_subscription),
            null,
            null,
        )
        // The 32dp gap sits only between the header and the first section. Spacing between
        // sections comes from the inner column below.
        Spacer(modifier = Modifier.height(32.dp))
        // spacedBy(44.dp) puts 44dp between neighbouring sections but none before the first or
        // after the last. The call order below is the on-screen order, so ChooseSubscription's
        // bottom padding ends the page.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(44.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The season tickets button is wired to onAllSubscriptionsButtonClick, which
            // NewSubscription knows under the local name onSeasonTicketsClick.
            NewSubscription(onOpenBrowserClicked, onAllSubscriptionsButtonClick)
            ChangeSubscription(onOpenBrowserClicked)
            OtherSubscriptions(onOpenBrowserClicked)
            // Only this section receives the authenticated-browser callback, and it passes an Int
            // resource id rather than a NavigateAction.
            ChooseSubscription(onOpenAuthenticatedBrowserClicked)
        }
    }
}

/**
 * Uses empty lambdas for every callback, so taps in the preview do nothing. The screen is wrapped
 * in NesTheme before the Nes components render.
 */
@PreviewDayNight
@Composable
fun SubscriptionsScreenPreview() {
    NesTheme {
        SubscriptionsScreen(
            onOpenBrowserClicked = {},
            onOpenAuthenticatedBrowserClicked = {},
            onAllSubscriptionsButtonClick = {},
        )
    }
}

/**
 * Shows a heading, three checked list items and two buttons, indented 16dp on both sides and
 * spaced 16dp apart.
 */
@Composable
private fun NewSubscription(
    onOpenBrowserClicked: (NavigateAction) -> Unit,
    onSeasonTicketsClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeading(
            text = stringResource(id = R.string.subscriptions_new_title),
            style = NesTokens.typography.heading2,
        )
        // The three checked items take only a size and a label and have no click handling, so they
        // act as static bullet points.
        NesTextListItemChecked(
            size = NesTextListItemSize.Base,
            label = stringResource(id = R.string.subscriptions_new_list_item_travelling_with_discount),
        )
        NesTextListItemChecked(
            size = NesTextListItemSize.Base,
            label = stringResource(id = R.string.subscriptions_new_list_item_cancel_any_month),
        )
        NesTextListItemChecked(
            size = NesTextListItemSize.Base,
            label = stringResource(id = R.string.subscriptions_new_list_item_costs),
        )
        // This primary button does not go through NavigateAction. The caller handles it separately
        // through the no-argument callback.
        NesButton(
            text = stringResource(id = R.string.subscriptions_new_view_season_tickets_button),
            type = NesButtonType.primary,
            onClick = { onSeasonTicketsClick() },
        )
        // This tertiary button sends MORE_INFO_FLEX through the same browser callback that the
        // other sections use.
        NesButton(
            text = stringResource(id = R.string.subscriptions_nsflex_more_info_button),
            type = NesButtonType.tertiary,
            onClick = { onOpenBrowserClicked(NavigateAction.MORE_INFO_FLEX) },
        )
    }
}

/**
 * Shows a heading, a body text in the strong text colour and one primary button that sends
 * CHANGE_SUBSCRIPTION.
 */
@Composable
private fun ChangeSubscription(onOpenBrowserClicked: (NavigateAction) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeading(
            text = stringResource(id = R.string.subscriptions_change_title),
            style = NesTokens.typography.heading2,
        )
        NesText(
            text = stringResource(id = R.string.subscriptions_change_message),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
        NesButton(
            text = stringResource(id = R.string.subscriptions_change_button),
            type = NesButtonType.primary,
            onClick = { onOpenBrowserClicked(NavigateAction.CHANGE_SUBSCRIPTION) },
        )
    }
}

/**
 * Wraps SubscriptionSwitch and its button in a bordered tile. It is padded 16dp at the start, end
 * and bottom but not the top, because the 44dp section spacing already separates it from the list
 * above.
 */
@Composable
private fun ChooseSubscription(onOpenAuthenticatedBrowserClicked: (Int) -> Unit) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesTileContainer(
            modifier = Modifier.fillMaxWidth(),
            withBorder = true,
            density = NesTileContainerDensity.Custom(0.dp),
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SubscriptionSwitch(modifier = Modifier.fillMaxWidth())
                NesButton(
                    text = stringResource(id = R.string.subscriptions_subscriptionswitch_button),
                    type = NesButtonType.primary,
                    onClick = { onOpenAuthenticatedBrowserClicked(R.string.subscriptions_subscriptionswitch_url) },
                )
            }
        }
    }
}

/**
 * The column has no horizontal padding, so the list items span the full width. Only the heading is
 * indented 16dp at the start.
 */
@Composable
private fun OtherSubscriptions(onOpenBrowserClicked: (NavigateAction) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeading(
            text = stringResource(id = R.string.subscriptions_other_title),
            style = NesTokens.typography.heading2,
            modifier = Modifier.padding(start = 16.dp),
        )
        // The click is attached through Modifier.clickable, so the tap target is the area
        // NesListItem gives that modifier. Each of the five rows sends its own NavigateAction and
        // shows the same chevron icon at its end.
        NesListItem(
            label = stringResource(id = R.string.subscriptions_other_kids_free),
            modifier = Modifier.clickable {
                onOpenBrowserClicked(NavigateAction.CHILDREN_SUBSCRIPTION)
            },
            endIcon = NessieIconsR.drawable.ic_nes_32x32_chevron_right,
        )
        NesListItem(
            label = stringResource(id = R.string.subscriptions_ns_flex_dal_voordeel_youth),
            modifier = Modifier.clickable {
                onOpenBrowserClicked(NavigateAction.NS_FLEX_DAL_VOORDEEL_YOUTH_SUBSCRIPTION)
            },
            endIcon = NessieIconsR.drawable.ic_nes_32x32_chevron_right,
        )
        NesListItem(
            label = stringResource(id = R.string.subscriptions_other_graduates),
            modifier = Modifier.clickable {
                onOpenBrowserClicked(NavigateAction.GRADUATES_SUBSCRIPTION)
            },
            endIcon = NessieIconsR.drawable.ic_nes_32x32_chevron_right,
        )
        NesListItem(
            label = stringResource(id = R.string.subscriptions_other_60_plus),
            modifier = Modifier.clickable {
                onOpenBrowserClicked(NavigateAction.SIXTY_PLUS_SUBSCRIPTION)
            },
            endIcon = NessieIconsR.drawable.ic_nes_32x32_chevron_right,
        )
        NesListItem(
            label = stringResource(id = R.string.subscriptions_other_business),
            modifier = Modifier.clickable {
                onOpenBrowserClicked(NavigateAction.BUSINESS_SUBSCRIPTION)
            },
            endIcon = NessieIconsR.drawable.ic_nes_32x32_chevron_right,
        )
    }
}
