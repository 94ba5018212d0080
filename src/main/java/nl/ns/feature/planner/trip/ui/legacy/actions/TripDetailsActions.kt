/*
 * Draws a row of five equal-width actions (save, notifications, share, calendar, expand or
 * collapse) inside a legacy trip card, with thin vertical dividers between them. The public
 * TripDetailsActions picks the data source: in inspection mode it passes fixed sample values,
 * otherwise it reads the feature-tip flag from a Koin-provided TripDetailsViewModel and forwards
 * the caller's state and callbacks. TripDetailsActionsContent does the layout and may overlay a
 * feature tip on the notifications action. The tip and that action are linked only through a
 * shared anchor key and one remembered tip state. The preview functions call the content directly
 * with hardcoded values.
 */
package nl.ns.feature.planner.trip.ui.legacy.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.planner.trip.TripDetailsViewModel
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.tip.NesFeatureTip
import nl.ns.nessie.components.tip.NesFeatureTipDefaults
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.components.tip.featureTipAnchor
import nl.ns.nessie.components.tip.rememberFeatureTipState
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import org.koin.compose.viewmodel.koinViewModel
import nl.ns.feature.planner.trip.R as TripR
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.legacy.R as LegacyR

/**
 * Every action gets this same tag, so a lookup by tag matches all five buttons rather than a
 * single one.
 */
const val TEST_TAG_TRIP_DETAILS_ACTION = "trip_details_action_button"

/**
 * The modifier parameter is applied only to the icon, not to the clickable column. This is how the
 * notifications action attaches the feature-tip anchor to its icon. Click handling, width share
 * and semantics are fixed on the column.
 */
@Composable
private fun RowScope.Action(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area includes the padding. weight(1f) splits
    // the row width left after the dividers equally among the five actions.
    Column(
        Modifier
            .clickable(onClick = onClick)
            .weight(1f)
            .padding(
                horizontal = NesLayout.spacing1,
                vertical = NesLayout.spacing2,
            )
            .semantics {
                // Accessibility services announce each action as a button instead of as a plain
                // column of icon and text.
                role = Role.Button
                testTag = TEST_TAG_TRIP_DETAILS_ACTION
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NesIcon(
            modifier = modifier,
            resId = iconRes,
            color = NesTokens.colors.brandTertiaryDefault,
        )

        // Hyphens.Auto lets a long label break inside a word when a fifth of the row is too narrow
        // for it. The centred text stays under the icon.
        NesText(
            text = stringResource(labelRes),
            style = NesTokens.typography.labelXS.copy(
                hyphens = Hyphens.Auto,
            ),
            color = NesTokens.colors.brandTertiaryDefault,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * fillMaxHeight takes the row's intrinsic height, which is the tallest action. The vertical
 * padding keeps the line short of the top and bottom edges.
 */
@Composable
private fun ActionDivider() {
    Divider(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = NesTheme.dimens.spacing_3),
        color = NesTokens.colors.contentBorderAlphaDefault,
    )
}

/**
 * Public entry point. In inspection mode it ignores every state, callback and scroll parameter
 * except modifier and buttonsPadding. It also omits screenSize, so the content falls back to
 * DpSize.Zero.
 */
@Composable
fun TripDetailsActions(
    modifier: Modifier = Modifier,
    isSaved: Boolean,
    hasNotificationsEnabled: Boolean,
    isContentExpanded: Boolean,
    onClickSave: () -> Unit,
    onClickNotifications: () -> Unit,
    onClickShare: () -> Unit,
    onClickCalendar: () -> Unit,
    onClickMore: (Boolean) -> Unit,
    onClickNotificationsFeatureTip: () -> Unit,
    scrollState: ScrollState,
    buttonsPadding: PaddingValues = PaddingValues(),
    screenSize: DpSize,
) {
    // Preview rendering takes this branch so that no view model has to be resolved through Koin.
    if (LocalInspectionMode.current) {
        TripDetailsActionsContent(
            modifier = modifier,
            isSaved = true,
            hasNotificationsEnabled = false,
            isContentExpanded = false,
            onClickSave = {},
            onClickNotifications = {},
            onClickShare = {},
            onClickCalendar = {},
            onClickMore = {},
            onClickNotificationsFeatureTip = {},
            isNotificationsFeatureTipActive = true,
            verticalScrollState = rememberScrollState(),
            buttonsPadding = buttonsPadding,
        )
    } else {
        val viewModel = koinViewModel<TripDetailsViewModel>()
        // The flag recomposes this function on each emission, and it is collected only while the
        // lifecycle is at least started.
        val isNotificationsFeatureTipActive by viewModel.isFeatureTipActive.collectAsStateWithLifecycle()

        TripDetailsActionsContent(
            modifier = modifier,
            isSaved = isSaved,
            hasNotificationsEnabled = hasNotificationsEnabled,
            isContentExpanded = isContentExpanded,
            onClickSave = onClickSave,
            onClickNotifications = onClickNotifications,
            onClickShare = onClickShare,
            onClickCalendar = onClickCalendar,
            onClickMore = onClickMore,
            onClickNotificationsFeatureTip = onClickNotificationsFeatureTip,
            isNotificationsFeatureTipActive = isNotificationsFeatureTipActive,
            verticalScrollState = scrollState,
            buttonsPadding = buttonsPadding,
            screenSize = screenSize,
        )
    }
}

/**
 * Shared by the live entry point and the previews. It owns the feature-tip state, so the tip and
 * its anchor always refer to the same instance.
 */
@Composable
private fun TripDetailsActionsContent(
    modifier: Modifier = Modifier,
    isSaved: Boolean,
    hasNotificationsEnabled: Boolean,
    isContentExpanded: Boolean,
    onClickSave: () -> Unit,
    onClickNotifications: () -> Unit,
    onClickShare: () -> Unit,
    onClickCalendar: () -> Unit,
    onClickMore: (Boolean) -> Unit,
    onClickNotificationsFeatureTip: () -> Unit,
    isNotificationsFeatureTipActive: Boolean,
    verticalScrollState: ScrollState,
    buttonsPadding: PaddingValues = PaddingValues(),
    screenSize: DpSize = DpSize.Zero,
) {
    // The same key is passed to rememberFeatureTipState and to featureTipAnchor below. If the two
    // differ, the tip cannot find the notifications icon.
    val anchorKey = "notifications_button"
    val notificationsFeatureTipState = rememberFeatureTipState(anchorKey)
    // Converts the scroll position from pixels to dp so it can be compared with screenSize. For
    // example, 300 px at density 2 gives 150.dp.
    val scrollableOffset = LocalDensity.current.run { verticalScrollState.value.toDp() }
    val topInset = WindowInsets.systemBars.only(WindowInsetsSides.Top).asPaddingValues().calculateTopPadding()

    // The tip is drawn only while the view model reports it active and the scroll offset has not
    // passed the screen height minus the arrow height and top inset. For example, with a screen
    // height of 800.dp, an arrow height of 10.dp and an inset of 24.dp, the limit is 766.dp. With
    // the default DpSize.Zero, the limit is zero minus both values, so any positive arrow height
    // or inset hides the tip.
    if (isNotificationsFeatureTipActive &&
        scrollableOffset <= screenSize.height - NesFeatureTipDefaults.arrowHeight - topInset
    ) {
        NesFeatureTip(
            state = notificationsFeatureTipState,
            onTargetClick = { onClickNotificationsFeatureTip() },
        )
    }

    // height(IntrinsicSize.Min) sizes the row to its tallest action, which gives the dividers a
    // finite height to fill.
    LegacyTripDetailsCard(
        modifier = modifier,
        content = {
            Row(
                Modifier
                    .padding(buttonsPadding)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
            ) {
                // The heart is filled when the trip is saved and drawn as an outline otherwise.
                Action(
                    iconRes = if (isSaved) R.drawable.ic_nes_32x32_heart_filled else R.drawable.ic_nes_32x32_heart,
                    labelRes = LegacyR.string.reisadvies_action_save,
                    onClick = onClickSave,
                )
                ActionDivider()
                // The anchor is offset by the top inset and places the tip at the bottom right of
                // the icon. The tip label is resolved here and not inside NesFeatureTip.
                Action(
                    modifier = Modifier.featureTipAnchor(
                        key = anchorKey,
                        state = notificationsFeatureTipState,
                        offset = topInset,
                        position = NesFeatureTipPosition.BottomRight,
                        label = stringResource(ContentR.string.trip_actions_feature_tip_notifications),
                    ),
                    iconRes = if (hasNotificationsEnabled) R.drawable.ic_nes_32x32_alarm_filled else R.drawable.ic_nes_32x32_alarm,
                    labelRes = LegacyR.string.reisadvies_action_notifications,
                    onClick = onClickNotifications,
                )
                ActionDivider()
                Action(
                    iconRes = R.drawable.ic_nes_32x32_share_android,
                    labelRes = LegacyR.string.reisadvies_action_share,
                    onClick = onClickShare,
                )
                ActionDivider()
                Action(
                    iconRes = R.drawable.ic_nes_32x32_calendar,
                    labelRes = LegacyR.string.reisadvies_action_agenda,
                    onClick = onClickCalendar,
                )

                ActionDivider()
                // The callback receives the requested new state, not the current one. When
                // collapsed, a click calls onClickMore(true). The icon and label both follow
                // isContentExpanded, showing minimize and "less" when expanded.
                Action(
                    iconRes = if (isContentExpanded) TripR.drawable.ic_minimize else TripR.drawable.ic_expand,
                    labelRes = if (isContentExpanded) LegacyR.string.reisadvies_action_less else LegacyR.string.reisadvies_action_more,
                    onClick = { onClickMore(!isContentExpanded) },
                )
            }
        },
    )
}

/**
 * Each preview changes one flag from the collapsed, unsaved baseline. Each one uses ScrollState(0)
 * and the default zero screen size. This one shows the filled heart.
 */
@PreviewDayNight
@Composable
fun SavedTrip() = NesTheme {
    TripDetailsActionsContent(
        modifier = Modifier,
        isSaved = true,
        hasNotificationsEnabled = false,
        isContentExpanded = false,
        onClickSave = {},
        onClickNotifications = {},
        onClickShare = {},
        onClickCalendar = {},
        onClickMore = { },
        onClickNotificationsFeatureTip = {},
        isNotificationsFeatureTipActive = true,
        verticalScrollState = ScrollState(0),
    )
}

/**
 * Shows the outline heart and the outline alarm icon.
 */
@Preview(
    showBackground = true,
)
@Composable
fun UnsavedTrip() = NesTheme {
    TripDetailsActionsContent(
        modifier = Modifier,
        isSaved = false,
        hasNotificationsEnabled = false,
        isContentExpanded = false,
        onClickSave = {},
        onClickNotifications = {},
        onClickShare = {},
        onClickCalendar = {},
        onClickMore = { },
        onClickNotificationsFeatureTip = {},
        isNotificationsFeatureTipActive = true,
        verticalScrollState = ScrollState(0),
    )
}

/**
 * Shows the filled alarm icon, so it is the only preview with notifications enabled.
 */
@Preview(
    showBackground = true,
)
@Composable
fun NotificationsEnabled() = NesTheme {
    TripDetailsActionsContent(
        modifier = Modifier,
        isSaved = false,
        hasNotificationsEnabled = true,
        isContentExpanded = false,
        onClickSave = {},
        onClickNotifications = {},
        onClickShare = {},
        onClickCalendar = {},
        onClickMore = { },
        onClickNotificationsFeatureTip = {},
        isNotificationsFeatureTipActive = true,
        verticalScrollState = ScrollState(0),
    )
}

/**
 * Shows the expanded state: the minimize icon with the "less" label on the last action.
 */
@Preview(
    showBackground = true,
)
@Composable
fun MoreExpanded() = NesTheme {
    TripDetailsActionsContent(
        modifier = Modifier,
        isSaved = false,
        hasNotificationsEnabled = false,
        isContentExpanded = true,
        onClickSave = {},
        onClickNotifications = {},
        onClickShare = {},
        onClickCalendar = {},
        onClickMore = { },
        onClickNotificationsFeatureTip = {},
        isNotificationsFeatureTipActive = true,
        verticalScrollState = ScrollState(0),
    )
}
