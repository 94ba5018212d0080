/*
 * Draws the row of trip-detail actions (save, notifications, share, calendar and more/less) inside
 * a TripDetailsCard, plus a feature tip anchored to the notifications icon. TripDetailsActions is
 * the entry point: outside tooling it resolves two Koin view models, collects the feature-tip flag
 * and wraps three of the callbacks so the local view model is called before the caller's handler.
 * It then hands everything to the stateless TripDetailsActionsContent, which decides from the
 * scroll position whether the tip is drawn. Action and ActionDivider build the equal-width cells,
 * and the previews call the content directly with fixed values.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.planner.trip.R
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.feature.planner.trip.TripDetailsViewModel
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.tip.NesFeatureTip
import nl.ns.nessie.components.tip.NesFeatureTipDefaults
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.components.tip.featureTipAnchor
import nl.ns.nessie.components.tip.rememberFeatureTipState
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.koinViewModel
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.nessie.icons.R as NesIconsR

/**
 * Saved and notification state come from the caller, but the feature-tip flag comes from
 * TripDetailsViewModel. In inspection mode every argument except modifier is ignored and replaced
 * by fixed sample values.
 */
@Composable
fun TripDetailsActions(
    modifier: Modifier = Modifier,
    isSaved: Boolean,
    notificationsEnabled: Boolean,
    moreExpanded: Boolean,
    onClickSave: () -> Unit,
    onClickNotifications: () -> Unit,
    onClickShare: () -> Unit,
    onClickCalendar: () -> Unit,
    onClickMore: (Boolean) -> Unit,
    onClickNotificationsFeatureTip: () -> Unit,
    scrollState: ScrollState,
    listHeight: DpSize
) {
    // LocalInspectionMode is true under preview tooling. That branch never resolves the view
    // models through Koin and passes no listHeight, so the content uses DpSize.Zero.
    if (LocalInspectionMode.current) {
        TripDetailsActionsContent(
            modifier = modifier,
            isSaved = true,
            notificationsEnabled = false,
            moreExpanded = false,
            onClickSave = {},
            onClickNotifications = {},
            onClickShare = {},
            onClickCalendar = {},
            onMoreClick = {},
            onClickNotificationsFeatureTip = {},
            featureTipActive = true,
            scrollState = rememberScrollState()
        )
    } else {
        // Both view models are resolved from the current ViewModelStoreOwner. TripDetailsViewModel
        // is only read here for its feature-tip flag.
        val localViewModel = koinViewModel<TripDetailsActionsViewModel>()
        val tripDetailsViewModel = koinViewModel<TripDetailsViewModel>()
        // Collected with lifecycle awareness, so the flag only updates while the owner is at least
        // started, and each change recomposes this function.
        val featureTipActive by tripDetailsViewModel.isFeatureTipActive.collectAsStateWithLifecycle()
        // The local view model is always called first, then the caller's handler. Save,
        // notifications and the feature-tip callback are passed through without this wrapping.
        val trackedOnClickShare: () -> Unit = {
            localViewModel.onClickShare()
            onClickShare.invoke()
        }
        val onClickAgenda: () -> Unit = {
            localViewModel.onClickAgenda()
            onClickCalendar.invoke()
        }
        // The local view model gets no argument; only the caller receives the requested expanded
        // state.
        val trackedOnClickMore: (Boolean) -> Unit = {
            localViewModel.onClickMore()
            onClickMore.invoke(it)
        }
        TripDetailsActionsContent(
            modifier = modifier,
            isSaved = isSaved,
            notificationsEnabled = notificationsEnabled,
            moreExpanded = moreExpanded,
            onClickSave = onClickSave,
            onClickNotifications = onClickNotifications,
            onClickShare = trackedOnClickShare,
            onClickCalendar = onClickAgenda,
            onMoreClick = trackedOnClickMore,
            onClickNotificationsFeatureTip = onClickNotificationsFeatureTip,
            featureTipActive = featureTipActive,
            scrollState = scrollState,
            listHeight = listHeight
        )
    }
}

/**
 * Holds no state of its own apart from the remembered feature-tip state. Everything shown is
 * driven by the parameters, which is why the previews can call it directly.
 */
@Composable
internal fun TripDetailsActionsContent(
    modifier: Modifier = Modifier,
    isSaved: Boolean,
    notificationsEnabled: Boolean,
    moreExpanded: Boolean,
    onClickSave: () -> Unit,
    onClickNotifications: () -> Unit,
    onClickShare: () -> Unit,
    onClickCalendar: () -> Unit,
    onMoreClick: (Boolean) -> Unit,
    onClickNotificationsFeatureTip: () -> Unit,
    featureTipActive: Boolean,
    scrollState: ScrollState,
    listHeight: DpSize = DpSize.Zero
) {
    // The key must match the one given to featureTipAnchor below, so that the tip and its anchor
    // share this state object.
    val featureTipState = rememberFeatureTipState("notifications_button")

    // If the position of the list is lower than the actions' position
    val listCouldStillScroll =
        with(LocalDensity.current) { scrollState.value.toDp() } <= (listHeight.height - NesFeatureTipDefaults.arrowHeight)

    // Only show the notifications feature tip when we're at the bottom (or lower)
    if (featureTipActive && listCouldStillScroll) {
        // The tip's callback is forwarded to onClickNotificationsFeatureTip. Whether the tip is
        // shown again is left to the featureTipActive flag supplied from outside.
        NesFeatureTip(
            featureTipState,
            { onClickNotificationsFeatureTip() }
        )
    }

    TripDetailsCard(
        modifier = modifier
    ) {
        // Intrinsic minimum height gives the row the height of its tallest action, so the
        // fillMaxHeight dividers match the content instead of stretching further.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // Only the icon reflects isSaved; the label stays the same in both states.
            Action(
                icon = if (isSaved) NesIconsR.drawable.ic_nes_32x32_heart_filled else NesIconsR.drawable.ic_nes_32x32_heart,
                labelId = LegacyR.string.reisadvies_action_save,
                onClick = { onClickSave() }
            )

            ActionDivider()

            // Action applies this modifier to the icon only, so the feature tip is anchored to the
            // alarm icon rather than the whole clickable cell.
            Action(
                modifier = Modifier.featureTipAnchor(
                    key = "notifications_button",
                    state = featureTipState,
                    position = NesFeatureTipPosition.BottomRight,
                    label = stringResource(ContentR.string.trip_actions_feature_tip_notifications),
                    width = 120.dp
                ),
                icon = if (notificationsEnabled) NesIconsR.drawable.ic_nes_32x32_alarm_filled
                else NesIconsR.drawable.ic_nes_32x32_alarm,
                labelId = LegacyR.string.reisadvies_action_notifications,
                onClick = { onClickNotifications() }
            )

            ActionDivider()

            Action(
                icon = NesIconsR.drawable.ic_nes_32x32_share_android,
                labelId = LegacyR.string.reisadvies_action_share,
                onClick = { onClickShare() }
            )

            ActionDivider()

            Action(
                icon = NesIconsR.drawable.ic_nes_32x32_calendar,
                labelId = LegacyR.string.reisadvies_action_agenda,
                onClick = { onClickCalendar() }
            )

            ActionDivider()

            // The click asks for the opposite state. With moreExpanded false it shows ic_expand
            // and the "more" label, and a click calls onMoreClick(true); when expanded it shows
            // ic_minimize and "less".
            Action(
                icon = if (moreExpanded) R.drawable.ic_minimize else R.drawable.ic_expand,
                labelId = if (moreExpanded) LegacyR.string.reisadvies_action_less else LegacyR.string.reisadvies_action_more,
                onClick = { onMoreClick(!moreExpanded) }
            )
        }
    }
}

/**
 * The RowScope receiver allows weight(1f), so the five actions split the row width equally. The
 * modifier parameter goes to the icon, while the column builds its own chain.
 */
@Composable
private fun RowScope.Action(
    modifier: Modifier = Modifier,
    icon: Int,
    labelId: Int,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded area is part of the touch target. All five
    // cells carry the same test tag, so a lookup by that tag matches every action.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .weight(1f)
            .padding(horizontal = NesTheme.dimens.spacing_1, vertical = NesTheme.dimens.spacing_2)
            .testTag("trip_action_button"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NesIcon(
            resId = icon,
            modifier = modifier,
            tint = NesTheme.colors.textCtaDefault,
        )
        // Labels are kept to one line and ellipsised, because each cell's width is fixed by its
        // equal weight.
        NesText(
            text = stringResource(id = labelId),
            color = NesTheme.colors.textCtaDefault,
            textStyle = NesTypography.textXs,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The divider is 1 dp wide and fills the row's intrinsic height, minus vertical padding, so it is
 * shorter than the actions.
 */
@Composable
private fun ActionDivider() {
    Divider(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = NesTheme.dimens.spacing_3),
        color = NesTheme.colors.borderAlpha
    )
}

/**
 * Day/night preview of the saved state, using the filled heart icon. With scroll 0 and a zero list
 * height, whether the tip appears depends on the arrow height.
 */
@Composable
@PreviewDayNight
fun SavedTrip() {
    NesTheme {
        TripDetailsActionsContent(
            isSaved = true,
            notificationsEnabled = false,
            moreExpanded = false,
            onClickSave = {},
            onClickNotifications = {},
            onClickShare = {},
            onClickCalendar = {},
            onMoreClick = {},
            onClickNotificationsFeatureTip = {},
            featureTipActive = true,
            scrollState = ScrollState(0),
            listHeight = DpSize.Zero
        )
    }
}

/**
 * Preview with the outline heart icon and every other state off.
 */
@Composable
@Preview(showBackground = true)
fun UnsavedTrip() {
    NesTheme {
        TripDetailsActionsContent(
            isSaved = false,
            notificationsEnabled = false,
            moreExpanded = false,
            onClickSave = {},
            onClickNotifications = {},
            onClickShare = {},
            onClickCalendar = {},
            onMoreClick = {},
            onClickNotificationsFeatureTip = {},
            featureTipActive = true,
            scrollState = ScrollState(0),
            listHeight = DpSize.Zero
        )
    }
}

/**
 * Preview showing the filled alarm icon.
 */
@Preview(showBackground = true)
@Composable
fun NotificationsEnabled() {
    NesTheme {
        TripDetailsActionsContent(
            isSaved = false,
            notificationsEnabled = true,
            moreExpanded = false,
            onClickSave = {},
            onClickNotifications = {},
            onClickShare = {},
            onClickCalendar = {},
            onMoreClick = {},
            onClickNotificationsFeatureTip = {},
            featureTipActive = true,
            scrollState = ScrollState(0),
            listHeight = DpSize.Zero
        )
    }
}

/**
 * Preview of the expanded state, showing ic_minimize with the "less" label.
 */
@Preview(showBackground = true)
@Composable
fun MoreExpanded() {
    NesTheme {
        TripDetailsActionsContent(
            isSaved = false,
            notificationsEnabled = false,
            moreExpanded = true,
            onClickSave = {},
            onClickNotifications = {},
            onClickShare = {},
            onClickCalendar = {},
            onMoreClick = {},
            onClickNotificationsFeatureTip = {},
            featureTipActive = true,
            scrollState = ScrollState(0),
            listHeight = DpSize.Zero
        )
    }
}
