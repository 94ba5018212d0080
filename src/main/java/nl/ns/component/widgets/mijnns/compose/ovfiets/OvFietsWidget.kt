/*
 * Draws one card for each OvFietsState: OvFietsWidget switches on the state and hands off to the
 * activation, one-click activation, sign-up, trip info, loading or error composables, passing each
 * one only the interaction objects it calls. Nothing here changes the state. Taps go to
 * caller-supplied interaction objects, so the shown card only changes when the caller recomposes
 * with new parameter values. In the activated state, a notifications message is stacked above the
 * trip info whenever notifications are not enabled. The preview functions at the end feed fixed
 * states through OvFietsWidget under NesTheme so each branch can be viewed in the day and night
 * previews.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.ui.NotificationsStateInteraction
import nl.ns.component.permissions.notifications.ui.NotificationsStateMessage
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetViewModel.OvFietsState
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.ovfiets.domain.model.Rental
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * No-op implementation whose two methods do nothing, so previews can fill the required
 * notificationsInteraction parameter without wiring real settings screens.
 */
val notificationsInteractionPreview: NotificationsStateInteraction = object : NotificationsStateInteraction {
    override fun showNotificationAppSettings() {}

    override fun showNotificationChannelSettings() {}
}

/**
 * Entry point for the widget. A null state draws nothing. The caller's modifier only reaches
 * OvFietsActivationWidget and OvFietsSignUpWidget; the other branches build their own
 * Modifier.fillMaxWidth() or none.
 */
@Composable
fun OvFietsWidget(
    modifier: Modifier = Modifier,
    widgetInteraction: OvFietsWidgetInteraction = OvFietsWidgetInteraction(),
    infoCardInteraction: OvFietsInfoCardInteraction = OvFietsInfoCardInteraction(),
    rideSummaryInteraction: OvFietsRideSummaryInteraction = OvFietsRideSummaryInteraction(),
    oneClickInteraction: OvFietsOneClickActivationWidgetInteraction = OvFietsOneClickActivationWidgetInteraction(),
    isLoggedIn: Boolean = false,
    isActivationLoading: Boolean = false,
    showOneClickActivation: Boolean = false,
    state: OvFietsState?,
    notificationsState: NotificationsState?,
    notificationsInteraction: NotificationsStateInteraction,
) {
    // Subtypes are matched with is because they carry data, while Loading and Error are matched by
    // equality as single values. The null branch leaves the slot empty instead of falling into
    // another layout.
    when (state) {
        is OvFietsState.NotActivated -> {
            // With the one-click flag set, this path uses only isLoggedIn, isActivationLoading and
            // oneClickInteraction, so cardNumber and the info card are not shown. Without the
            // flag, the info card is stacked above the regular activation widget.
            if (showOneClickActivation) {
                OvFietsOneClickActivationWidget(
                    isLoggedIn = isLoggedIn,
                    isActivationLoading = isActivationLoading,
                    interaction = oneClickInteraction,
                )
            } else {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // cardNumber is passed on as the card's bottom text and may be null here.
                    notActivatedInfoCard(state.cardNumber, infoCardInteraction)
                    OvFietsActivationWidget(modifier, widgetInteraction)
                }
            }
        }

        is OvFietsState.Activated -> {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Any value other than Enabled shows the message, including null. For example, the
                // ChannelDisabled preview passes Disabled and gets a 12dp gap plus the message
                // above the trip info.
                if (notificationsState != NotificationsState.Enabled) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // The message receives a new object that forwards each of the two settings
                    // calls unchanged to the caller's notificationsInteraction.
                    NotificationsStateMessage(
                        state = notificationsState,
                        interaction = object : NotificationsStateInteraction {
                            override fun showNotificationAppSettings() {
                                notificationsInteraction.showNotificationAppSettings()
                            }

                            override fun showNotificationChannelSettings() {
                                notificationsInteraction.showNotificationChannelSettings()
                            }
                        }
                    )
                }
                // Trip info is always drawn in the activated branch, below the optional
                // notifications message.
                OvFietsTripInfo(state, infoCardInteraction, rideSummaryInteraction)
            }
        }

        is OvFietsState.NoSubscription -> OvFietsSignUpWidget(modifier, state.cardNumber, widgetInteraction)
        // Loading and Error both only need the info card interaction. Error uses its onRefresh for
        // retry.
        OvFietsState.Loading -> OvFietsLoadingView(infoCardInteraction)
        OvFietsState.Error -> OvFietsErrorView(infoCardInteraction)
        null -> {}
    }
}

/**
 * Regular activation card: title, description, a primary button calling onActivationClicked, a
 * divider, and a "more info" row calling onActivationMoreInfoClicked. The outer spacing is a
 * constant 16dp between every block.
 */
@Composable
fun OvFietsActivationWidget(
    modifier: Modifier = Modifier,
    interaction: OvFietsWidgetInteraction = OvFietsWidgetInteraction(),
) {
    WidgetCard(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                NesHeadingFullyOpaque(
                    text = stringResource(R.string.widget_ov_bike_title),
                    style = NesTypography.headingBold2xl,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            NesText(
                text = stringResource(R.string.widget_ov_bike_activation_description),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesButton(
                text = stringResource(R.string.widget_ov_bike_activation_button),
                modifier = Modifier.fillMaxWidth(),
                type = NesButtonType.Primary,
                onClick = { interaction.onActivationClicked() },
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesDivider(NesDividerType.Default)
            Spacer(modifier = Modifier.height(16.dp))
            // The clickable modifier covers the whole full-width row, so tapping the text, the
            // chevron or the gap between them all trigger onActivationMoreInfoClicked.
            // SpaceBetween pushes the chevron to the far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { interaction.onActivationMoreInfoClicked() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NesText(
                    text = stringResource(R.string.general_more_info),
                    color = NesColor.lightBlue,
                    style = NesTypography.textBase,
                )
                // contentDescription is null, so accessibility services skip the chevron and rely
                // on the adjacent text.
                Icon(
                    painter = painterResource(nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right),
                    contentDescription = null,
                    tint = NesColor.lightBlue,
                )
            }
        }
    }
}

/**
 * Sign-up card shown when there is no subscription. The button calls onSignUpClicked, and the card
 * number is shown as given in muted gray below a divider. An empty string just renders an empty
 * text next to the icon.
 */
@Composable
fun OvFietsSignUpWidget(
    modifier: Modifier = Modifier,
    cardNumber: String,
    interaction: OvFietsWidgetInteraction = OvFietsWidgetInteraction(),
) {
    WidgetCard(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            NesHeadingFullyOpaque(
                text = stringResource(R.string.widget_ov_bike_title),
                style = NesTypography.headingBold2xl,
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesText(
                text = stringResource(R.string.widget_ov_bike_sign_up_description),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesButton(
                text = stringResource(R.string.widget_ov_bike_sign_up_button),
                modifier = Modifier.fillMaxWidth(),
                type = NesButtonType.Primary,
                onClick = { interaction.onSignUpClicked() },
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesDivider(NesDividerType.Default)
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Padding is applied before size, so the 24dp icon sits inside the padding: 4 + 24
                // + 12 = 40dp of horizontal space before the card number starts.
                Icon(
                    painter = painterResource(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp, end = 12.dp)
                        .size(24.dp),
                    tint = NesColor.gray400,
                )
                NesText(
                    text = cardNumber,
                    color = NesColor.gray400,
                    style = NesTypography.textSm,
                )
            }
        }
    }
}

/**
 * Info card for the not-activated state with fixed title, body and button texts. The nullable card
 * number becomes its bottom text, and no subtitle or extra content is passed.
 */
@Composable
private fun notActivatedInfoCard(
    cardNumber: String?,
    interaction: OvFietsInfoCardInteraction,
) {
    OvFietsCard(
        title = stringResource(R.string.widget_ovfiets_trip_info_not_activated_title),
        body = stringResource(R.string.widget_ovfiets_trip_info_not_activated_body),
        buttonText = stringResource(R.string.widget_ovfiets_trip_info_not_activated_button),
        bottomText = cardNumber,
        interaction = interaction,
    )
}

/**
 * Builds the trip info card for an activated state. The three text resources are chosen by whether
 * the rental is current, and a ride summary is added below whenever a rental exists.
 */
@Composable
fun OvFietsTripInfo(
    state: OvFietsState.Activated,
    interaction: OvFietsInfoCardInteraction,
    summaryInteraction: OvFietsRideSummaryInteraction,
) {
    // Copying the rental into a local val lets the null check inside the extraContent lambda
    // smart-cast it, which a property read through state would not allow.
    val rental = state.rental
    // Subtitle, body and button texts depend on whether a bike is currently rented
    val (subtitle, body, button) = if (rental?.currentRental ?: false) {
        Triple(
            R.string.widget_ovfiets_trip_info_activated_currently_active_subtitle,
            R.string.widget_ovfiets_trip_info_activated_currently_active_body,
            R.string.widget_ovfiets_trip_info_activated_currently_active_button,
        )
    } else {
        Triple(
            R.string.widget_ovfiets_trip_info_activated_currently_inactive_subtitle,
            R.string.widget_ovfiets_trip_info_activated_currently_inactive_body,
            R.string.widget_ovfiets_trip_info_not_activated_button,
        )
    }
    // The summary depends on rental being non-null, not on currentRental. A NotInUse state that
    // still carries a rental, as in the previews below, shows both the inactive texts and the
    // summary.
    OvFietsCard(
        title = stringResource(R.string.widget_ovfiets_trip_info_title),
        subtitle = stringResource(subtitle),
        body = stringResource(body),
        buttonText = stringResource(button),
        extraContent = {
            if (rental != null) {
                OvFietsRideSummary(rental, summaryInteraction)
            }
        },
        interaction = interaction,
    )
}

/**
 * One-click activation card. The primary button calls onOneClickActivationClicked and shows
 * NesButton's loading state from isActivationLoading. The tertiary button calls
 * onShowOvFietsOnMap.
 */
@Composable
fun OvFietsOneClickActivationWidget(
    isLoggedIn: Boolean,
    isActivationLoading: Boolean = false,
    interaction: OvFietsOneClickActivationWidgetInteraction,
) {
    WidgetCard {
        // The column omits end padding, and the text and both buttons each add 16dp at the end
        // themselves. Children that do not add it can reach the card's right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        ) {
            TitleWithSubtitle(stringResource(R.string.widget_ov_bike_one_click_onboarding_title), null)
            Spacer(modifier = Modifier.height(16.dp))
            TextWithBikeImage(stringResource(R.string.widget_ov_bike_one_click_onboarding_subtitle1), false)
            Spacer(modifier = Modifier.height(16.dp))
            NesText(
                text = stringResource(R.string.widget_ov_bike_one_click_onboarding_subtitle2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // isLoading is driven only by the isActivationLoading argument. This composable keeps
            // no loading state of its own, so the caller must reset it.
            NesButton(
                text = stringResource(R.string.widget_ov_bike_one_click_onboarding_primary_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                type = NesButtonType.Primary,
                isLoading = isActivationLoading,
                onClick = { interaction.onOneClickActivationClicked() },
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesButton(
                text = stringResource(R.string.widget_ov_bike_one_click_onboarding_secondary_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                type = NesButtonType.Tertiary,
                onClick = { interaction.onShowOvFietsOnMap() },
            )
        }
    }
}

/**
 * Wraps a bare progress indicator in the shared card container, together with the info card
 * interaction.
 */
@Composable
fun OvFietsLoadingView(interaction: OvFietsInfoCardInteraction) {
    OvFietsCardWithContent(
        modifier = Modifier.fillMaxWidth(),
        interaction = interaction,
        content = {
            CircularProgressIndicator()
        },
    )
}

/**
 * The whole error text is clickable and calls onRefresh, not just the underlined retry part built
 * by errorText.
 */
@Composable
fun OvFietsErrorView(interaction: OvFietsInfoCardInteraction) {
    OvFietsCardWithContent(
        modifier = Modifier.fillMaxWidth(),
        interaction = interaction,
        content = {
            NesText(
                text = errorText(),
                modifier = Modifier.clickable { interaction.onRefresh() },
                style = NesTypography.textSm,
            )
        },
    )
}

// Error message followed by an underlined retry action
@Composable
fun errorText(): AnnotatedString = buildAnnotatedString {
    // Alert colour for the failure message span.
    withStyle(SpanStyle(color = NesTheme.colors.textAlert)) {
        append(stringResource(R.string.widget_ovfiets_trip_info_data_retrieval_error))
    }
    // The separating space is appended outside both styled spans, so it carries the default style
    // and is not underlined.
    append(" ")
    // The retry label gets the call-to-action colour and an underline so it reads as a link inside
    // one text.
    withStyle(
        SpanStyle(
            color = NesTheme.colors.textCtaDefault,
            textDecoration = TextDecoration.Underline,
        )
    ) {
        append(stringResource(R.string.widget_ovfiets_trip_info_data_retrieval_error_retry))
    }
}

/**
 * Each preview is only invoked by the preview tooling, so the unused warning is suppressed. The
 * rental starts 47 minutes before the current time with currentRental = true, so the active texts
 * and a running ride summary are shown.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsActivatedInUseWidgetPreview() {
    NesTheme {
        // LocalDateTime.now() is evaluated at composition, so the preview always shows a ride
        // about 47 minutes old regardless of when it is rendered.
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            state = OvFietsState.Activated.InUse(
                Rental(
                    id = 12345,
                    vehicleReadableId = "BO-12345",
                    startLocationId = 1,
                    startDate = LocalDateTime.now().minusMinutes(47),
                    startLocationName = "Utrecht Centraal",
                    currentRental = true,
                    legacyLock = false,
                    endedViaCustomerService = false,
                    maintenanceReporting = true,
                )
            )
        )
    }
}

/**
 * Finished rental: it started 60 minutes ago and ended 15 minutes ago, which gives a 45 minute
 * ride for the summary. currentRental = false selects the inactive texts.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsActivatedNotInUseWithRentalsWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            state = OvFietsState.Activated.NotInUse(
                Rental(
                    id = 12345,
                    vehicleReadableId = "BO-12345",
                    startLocationId = 1,
                    startDate = LocalDateTime.now().minusMinutes(60),
                    startLocationName = "Utrecht Centraal",
                    currentRental = false,
                    legacyLock = false,
                    endedViaCustomerService = false,
                    endDate = LocalDateTime.now().minusMinutes(15),
                    maintenanceReporting = true,
                )
            )
        )
    }
}

/**
 * No endDate and a start of now, but the rental is non-null, so the summary is still rendered
 * under the inactive texts.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsActivatedNotInUseWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            state = OvFietsState.Activated.NotInUse(
                Rental(
                    id = 12345,
                    vehicleReadableId = "BO-12345",
                    startLocationId = 1,
                    startDate = LocalDateTime.now(),
                    startLocationName = "Utrecht Centraal",
                    currentRental = false,
                    legacyLock = false,
                    endedViaCustomerService = false,
                    maintenanceReporting = true,
                )
            )
        )
    }
}

/**
 * Same rental as the previous preview, but with notifications Disabled, so the notifications
 * message appears above the trip info.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsActivatedNotInUseChannelDisabledWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Disabled,
            notificationsInteraction = notificationsInteractionPreview,
            state = OvFietsState.Activated.NotInUse(
                Rental(
                    id = 12345,
                    vehicleReadableId = "BO-12345",
                    startLocationId = 1,
                    startDate = LocalDateTime.now(),
                    startLocationName = "Utrecht Centraal",
                    currentRental = false,
                    legacyLock = false,
                    endedViaCustomerService = false,
                    maintenanceReporting = true,
                )
            )
        )
    }
}

/**
 * showOneClickActivation keeps its default false, so this renders the not-activated info card
 * above the regular activation widget.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsNotActivatedWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            state = OvFietsState.NotActivated(
                cardNumber = "123456789",
            ),
        )
    }
}

/**
 * showOneClickActivation = true routes to the one-click card, so the empty card number is never
 * displayed on this path.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsOneClickActivationLoadingWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            showOneClickActivation = true,
            state = OvFietsState.NotActivated(
                cardNumber = "",
            ),
        )
    }
}

/**
 * Same one-click card with isLoggedIn set to true.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsOneClickActivationLoggedInUsersWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            showOneClickActivation = true,
            isLoggedIn = true,
            state = OvFietsState.NotActivated(
                cardNumber = "12345678",
            ),
        )
    }
}

/**
 * NoSubscription routes to the sign-up card, which shows the given card number under the divider.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsNoSubscriptionWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview,
            state = OvFietsState.NoSubscription(
                cardNumber = "123456789",
            ),
        )
    }
}

/**
 * notificationsState is only read in the activated branch, so null has no effect on the loading
 * card.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsLoadingStateWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            state = OvFietsState.Loading, notificationsState = null,
            notificationsInteraction = notificationsInteractionPreview,
        )
    }
}

/**
 * Error state with null notifications, rendering the clickable retry text inside the card.
 */
@Suppress("unused")
@PreviewDayNight
@Composable
fun OvFietsErrorStateWidgetPreview() {
    NesTheme {
        OvFietsWidget(
            state = OvFietsState.Error, notificationsState = null,
            notificationsInteraction = notificationsInteractionPreview,
        )
    }
}
