/*
 * Renders a card of four equal-width trip actions (save, notifications, share and calendar), each
 * of which passes the trip to its own callback on the interaction. The public entry point chooses
 * the inputs. In inspection mode it forces the tip flag on and uses a fresh scroll state with the
 * default zero size. Otherwise it reads the flag from the Koin-resolved view model and passes on
 * the caller's scroll state and card size. The content shows the notifications feature tip based
 * on scroll offset and anchors it to the notifications icon through a shared key and tip state.
 */
package nl.ns.feature.planner.trip.ui.redesign.actions

import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import nl.ns.feature.planner.trip.ui.redesign.dummyInteraction
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.feature.planner.trip.TripDetailsViewModel
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.tip.NesFeatureTip
import nl.ns.nessie.components.tip.NesFeatureTipDefaults
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.components.tip.featureTipAnchor
import nl.ns.nessie.components.tip.rememberFeatureTipState
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import org.koin.compose.viewmodel.koinViewModel

/**
 * Every action column gets this same tag, so tests locate all four buttons through it.
 */
const val TEST_TAG_TRIP_DETAILS_ACTION = "trip_details_action_button"

@Suppress("LongParameterList")
@Composable
fun TripDetailsActions(
    modifier: Modifier = Modifier,
    trip: TripUiModel,
    scrollState: ScrollState,
    interaction: TripDetailsInteraction,
    tripCardSize: DpSize
) {
    // When this is true, the preview branch runs and the Koin view-model lookup is never reached.
    if (LocalInspectionMode.current) {
        TripDetailsActionsContent(
            modifier = modifier,
            model = trip,
            interaction = interaction,
            isFeatureTipActive = true,
            scrollState = rememberScrollState()
        )
    } else {
        // The flag is collected with lifecycle awareness, so the composable recomposes whenever
        // the view model changes the flag.
        val isFeatureTipActive =
            koinViewModel<TripDetailsViewModel>().isFeatureTipActive.collectAsStateWithLifecycle().value

        TripDetailsActionsContent(
            modifier = modifier,
            model = trip,
            interaction = interaction,
            isFeatureTipActive = isFeatureTipActive,
            scrollState = scrollState,
            size = tripCardSize
        )
    }
}

@Composable
private fun TripDetailsActionsContent(
    modifier: Modifier = Modifier,
    model: TripUiModel,
    interaction: TripDetailsInteraction,
    isFeatureTipActive: Boolean,
    scrollState: ScrollState,
    size: DpSize = DpSize.Zero,
) {
    val trip = model.trip
    // The same key is given to the tip state and to featureTipAnchor, which is how the tip finds
    // the notifications action.
    val tipKey = "notifications_button"
    val featureTipState = rememberFeatureTipState(initialKey = tipKey)
    val density = LocalDensity.current
    // Despite its name, this holds dp: the scroll offset in pixels is converted so it can be
    // compared with the card height, for example 300 px at density 2 gives 150.dp.
    val rulerPx = with(density) { scrollState.value.toDp() }
    val container = WindowInsets.systemBars.only(WindowInsetsSides.Top).asPaddingValues()
    // This top system-bar inset is subtracted from the visibility threshold and also used as the
    // tip's offset.
    val pagerTopPadding = container.calculateTopPadding()

    // Only show the tip while the scroll offset stays within the card's visible height
    if (isFeatureTipActive && rulerPx <= size.height - NesFeatureTipDefaults.arrowHeight - pagerTopPadding) {
        // For example, with a 200.dp card and a 24.dp inset, the tip stays visible while the
        // scroll offset is at most 176.dp minus the arrow height.
        NesFeatureTip(
            state = featureTipState,
            onTargetClick = {
                interaction.onNotificationsFeatureTipClick()
            }
        )
    }
    // Only the bottom corners are rounded, which the TripCard then uses as its shape.
    val shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)

    TripCard(shape = shape) {
        // A minimum intrinsic height lets each divider's fillMaxHeight match the tallest action
        // instead of growing without bound.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Action(
                icon = if (model.notificationPreferences != null) {
                    nl.ns.nessie.icons.R.drawable.ic_nes_32x32_heart_filled
                } else {
                    nl.ns.nessie.icons.R.drawable.ic_nes_32x32_heart
                },
                label = nl.ns.framework.localization.content.legacy.R.string.reisadvies_action_save,
                onClick = { interaction.onSaveActionClick(trip) }
            )
            ActionDivider()
            Action(
                modifier = Modifier.featureTipAnchor(
                    key = tipKey,
                    state = featureTipState,
                    position = NesFeatureTipPosition.BottomRight,
                    label = stringResource(
                        nl.ns.framework.localization.content.R.string.trip_actions_feature_tip_notifications
                    ),
                    offset = pagerTopPadding
                ),
                icon = if (model.notificationPreferences?.isAnyToggleEnabled() == true) {
                    nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm_filled
                } else {
                    nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm
                },
                label = nl.ns.framework.localization.content.legacy.R.string.reisadvies_action_notifications,
                onClick = { interaction.onNotificationsActionClick(trip) }
            )
            ActionDivider()
            Action(
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_share_android,
                label = nl.ns.framework.localization.content.legacy.R.string.reisadvies_action_share,
                onClick = { interaction.onShareActionClick(trip) }
            )
            ActionDivider()
            Action(
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar,
                label = nl.ns.framework.localization.content.legacy.R.string.reisadvies_action_agenda,
                onClick = { interaction.onCalendarActionClick(trip) }
            )
        }
    }
}

@Composable
private fun RowScope.Action(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes label: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .weight(1f)
            .padding(
                vertical = NesTheme.dimens.spacing2,
                horizontal = NesTheme.dimens.spacing1
            )
            .semantics {
                // The button role tells accessibility services that this clickable column acts as
                // a button.
                role = Role.Button
                testTag = TEST_TAG_TRIP_DETAILS_ACTION
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NesIcon(
            modifier = modifier,
            resId = icon,
            color = NesTokens.colors.brandTertiaryDefault
        )
        NesText(
            text = stringResource(label),
            style = NesTokens.typography.caption.copy(
                hyphens = Hyphens.Auto
            ),
            color = NesTokens.colors.brandTertiaryDefault,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun ActionDivider() {
    // This is a 1.dp vertical rule whose vertical padding keeps it shorter than the actions beside
    // it.
    Divider(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = NesTheme.dimens.spacing3),
        color = NesTokens.colors.contentBorderAlphaDefault
    )
}

@PreviewDayNight
@Composable
fun SavedTrip() {
    NesTheme {
        // A preview runs in inspection mode, so the scrollState and tripCardSize given here are
        // replaced by the preview branch.
        TripDetailsActions(
            trip = TEST_TRIP_UI_MODEL.copy(
                notificationPreferences = NotificationPreferences(crowdedness = false, delay = false, trackChange = false, journeyCancelled = false, transferAdvice = false, departure = false, arrival = false, accessibility = false)
            ),
            interaction = dummyInteraction,
            scrollState = rememberScrollState(),
            tripCardSize = DpSize.Zero
        )
    }
}

@Preview(showBackground = true)
@Composable
fun UnsavedTrip() {
    NesTheme {
        TripDetailsActions(
            trip = TEST_TRIP_UI_MODEL,
            interaction = dummyInteraction,
            scrollState = rememberScrollState(),
            tripCardSize = DpSize.Zero
        )
    }
}

@Preview(showBackground = true)
@Composable
fun NotificationsEnabled() {
    NesTheme {
        TripDetailsActions(
            trip = TEST_TRIP_UI_MODEL.copy(notificationPreferences = NotificationPreferences(crowdedness = false, delay = false, trackChange = false, journeyCancelled = false, transferAdvice = false, departure = false, arrival = false, accessibility = false).copy(delay = true)),
            interaction = dummyInteraction,
            scrollState = rememberScrollState(),
            tripCardSize = DpSize.Zero
        )
    }
}
