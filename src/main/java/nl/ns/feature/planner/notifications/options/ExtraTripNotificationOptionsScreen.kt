/*
 * Renders a stateless Compose screen for editing extra trip notification settings: a horizontally
 * scrolling row of repeat-day selectables, groups of toggle rows, a minutes-in-advance stepper and
 * a save button pinned in the bottom bar. Every displayed value is read from the view model State
 * passed in, and every user action is forwarded to an
 * ExtraTripNotificationOptionsScreenInteraction instead of changing local state, so a control only
 * changes once the caller supplies a new State. A pending message toast is shown once in a
 * snackbar, and afterwards onMessageToastShown is called so the caller can clear it. A preview
 * pairs sample State with a no-op interaction.
 */
package nl.ns.feature.planner.notifications.options

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.formatter.TripRepeatOptionFormatter
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesLabeledStepper
import nl.ns.nessie.components.form.NesStepper
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Emits its children directly without its own layout, so it depends on being called inside a
 * Column (the scrollable one in the screen) to stack vertically. Each toggle row mirrors one State
 * boolean and passes the new checked value to the matching interaction callback, leaving the
 * actual change to the caller.
 */
@Composable
private fun TripNotificationOptionsContent(
    interaction: ExtraTripNotificationOptionsScreenInteraction,
    state: ExtraTripNotificationOptionsViewModel.State,
) {
    Spacer(Modifier.height(40.dp))

    NesHeadingFullyOpaque(
        text = stringResource(id = R.string.extra_notification_options_notification_preferences_title),
        style = NesTypography.headingBold2xl,
    )

    Spacer(Modifier.height(24.dp))

    NesHeadingFullyOpaque(
        text = stringResource(id = R.string.extra_notification_options_changes_in_my_trip),
        style = NesTypography.textBoldBase,
    )

    // The label is resolved once and reused as contentDescription, so screen readers announce
    // exactly the text that is shown.
    val toggleCancellationLabel = stringResource(id = R.string.extra_notification_options_toggle_cancellation)
    NesToggleRow(
        label = toggleCancellationLabel,
        checked = state.toggleCancellation,
        onCheckedChange = { interaction.onToggleCancellationClicked(it) },
        contentDescription = toggleCancellationLabel,
    )

    val toggleDelayLabel = stringResource(id = R.string.extra_notification_options_toggle_delay)
    NesToggleRow(
        label = toggleDelayLabel,
        checked = state.toggleDelay,
        onCheckedChange = { interaction.onToggleDelayClicked(it) },
        contentDescription = toggleDelayLabel,
    )

    // This row is bound to toggleTrackChange and onToggleTrackChangeClicked, even though its label
    // resource and variable use the platform change wording.
    val toggleInternalPlatformChangeLabel = stringResource(id = R.string.extra_notification_options_toggle_platform_change)
    NesToggleRow(
        label = toggleInternalPlatformChangeLabel,
        checked = state.toggleTrackChange,
        onCheckedChange = { interaction.onToggleTrackChangeClicked(it) },
        contentDescription = toggleInternalPlatformChangeLabel,
    )

    val toggleAccessibilityLabel = stringResource(id = R.string.extra_notification_options_toggle_accessibility)
    NesToggleRow(
        label = toggleAccessibilityLabel,
        checked = state.toggleAccessibility,
        onCheckedChange = { interaction.onToggleAccessibilityClicked(it) },
        contentDescription = toggleAccessibilityLabel,
    )

    val lessSeatingLabel = stringResource(id = R.string.extra_notification_options_toggle_less_seating_availability)
    NesToggleRow(
        label = lessSeatingLabel,
        checked = state.toggleLessSeatingAvailability,
        onCheckedChange = { interaction.onToggleLessSeatingAvailabilityClicked(it) },
        contentDescription = lessSeatingLabel,
    )

    Spacer(Modifier.height(24.dp))

    NesHeadingFullyOpaque(
        modifier = Modifier.padding(bottom = 12.dp),
        text = stringResource(id = R.string.extra_notification_options_departure_transfer_and_arrival_subtitle),
        style = NesTypography.textBoldBase,
    )

    // Helper text for the departure, transfer and arrival group, drawn in the form help-text
    // colour to set it apart from the toggle labels.
    NesText(
        text = stringResource(id = R.string.extra_notification_options_reminder_text),
        modifier = Modifier.padding(bottom = 8.dp),
        color = NesTokens.applied.formColorHelptext,
        style = NesTypography.textBase,
    )

    val toggleDepartureLabel = stringResource(id = R.string.extra_notification_options_toggle_departure)
    NesToggleRow(
        label = toggleDepartureLabel,
        checked = state.toggleDeparture,
        onCheckedChange = { interaction.onToggleDepartureClicked(it) },
        contentDescription = toggleDepartureLabel,
    )

    val toggleTransferLabel = stringResource(id = R.string.extra_notification_options_toggle_transfer)
    NesToggleRow(
        label = toggleTransferLabel,
        checked = state.toggleTransfer,
        onCheckedChange = { interaction.onToggleTransferClicked(it) },
        contentDescription = toggleTransferLabel,
    )

    val toggleArrivalLabel = stringResource(id = R.string.extra_notification_options_toggle_arrival)
    NesToggleRow(
        label = toggleArrivalLabel,
        checked = state.toggleArrival,
        onCheckedChange = { interaction.onToggleArrivalClicked(it) },
        contentDescription = toggleArrivalLabel,
    )

    Spacer(Modifier.height(8.dp))

    NesLabeledStepper(
        label = stringResource(id = R.string.extra_notification_options_time_in_advance),
        helpText = stringResource(id = R.string.extra_notification_options_time_in_advance_helptext),
    ) {
        // The stepper covers 5 to 90 minutes in steps of 5, which gives 18 positions (5, 10, …
        // 90). state.minutesInAdvance is passed through without clamping, so keeping it inside
        // that range is up to whoever builds the State.
        NesStepper(
            range = 5..90,
            value = state.minutesInAdvance,
            step = 5,
            onStepperChanged = { interaction.onMinutesInAdvanceStepperChanged(it) },
        )
    }

    Spacer(Modifier.height(40.dp))
}

/**
 * Public so UI tests can reference it. Every day selectable shares this tag, so tests find them as
 * a group and pick one by index rather than by a unique tag.
 */
const val TEST_TAG_REPEAT_TRIP_ON_DAY = "repeat_trip_on_day"

/**
 * Draws one 64 by 64 dp selectable per TripRepeatOption entry, in declaration order. A cell is
 * checked when its option is in state.tripRepeatOptions. A click only reports the option, and
 * adding or removing it from the selection is left to the interaction.
 */
@Composable
private fun TripRepeatOptionsContent(
    interaction: ExtraTripNotificationOptionsScreenInteraction,
    state: ExtraTripNotificationOptionsViewModel.State,
) {
    NesHeadingFullyOpaque(
        text = stringResource(id = R.string.extra_notification_options_repeat_trip_on_title),
        style = NesTypography.headingBold2xl,
    )

    Spacer(Modifier.height(24.dp))

    // Horizontal scrolling keeps the fixed-size cells reachable when their total width exceeds the
    // screen, instead of squeezing or clipping them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TripRepeatOption.entries.forEachIndexed { index, option ->
            val optionContentDescription = with(TripRepeatOptionFormatter) { option.contentDescription() }
            NesSelectable(
                onClick = { interaction.onTripRepeatOptionClicked(option) },
                modifier = Modifier
                    .size(height = 64.dp, width = 64.dp)
                    .testTag(TEST_TAG_REPEAT_TRIP_ON_DAY),
                contentAlignment = Alignment.Center,
                checked = option in state.tripRepeatOptions,
            ) {
                NesText(
                    modifier = Modifier.semantics { contentDescription = optionContentDescription },
                    text = with(TripRepeatOptionFormatter) { option.format() },
                    color = NesTokens.colors.contentTextDefault,
                )
            }
            // Spacers go only between cells, so n entries give n − 1 gaps and no trailing gap. For
            // n = 3 the row is 3 × 64 + 2 × 8 = 208 dp wide.
            if (index != TripRepeatOption.entries.lastIndex) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/**
 * Public entry point. It wraps everything in NesTheme and builds a scaffold with a back-enabled
 * top bar, the save button in the bottom bar and a snackbar host fed from state.messageToast.
 */
@Composable
fun ExtraTripNotificationOptionsScreen(
    state: ExtraTripNotificationOptionsViewModel.State,
    interaction: ExtraTripNotificationOptionsScreenInteraction,
) {
    NesTheme {
        val scaffoldState = rememberScaffoldState()
        // If the toast is null, its message is null, or the resolved text is empty, no effect is
        // launched and onMessageToastShown is never called for it. The effect is keyed on
        // state.messageToast, so recompositions with the same toast do not show it again, and a
        // different toast restarts it.
        state.messageToast?.message?.resolve()?.takeUnless { it.isEmpty() }?.also { message ->
            LaunchedEffect(state.messageToast) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the shown
                // callback runs only afterwards. If the key changes or the effect leaves
                // composition first, the coroutine is cancelled and the callback is skipped.
                scaffoldState.snackbarHostState.showSnackbar(message)
                interaction.onMessageToastShown()
            }
        }

        // Only the bottom and horizontal safe-drawing insets are given to the content, so the top
        // side is left out of the content padding.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(
                WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal,
            ),
            scaffoldState = scaffoldState,
            topBar = {
                NesTextTopAppBar(
                    title = stringResource(id = R.string.extra_notification_options_screen_title),
                    showBackButton = true,
                    onBackClick = { interaction.onBackClicked() },
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(NesTokens.colors.contentBackgroundElevated)
                        .padding(
                            WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal).asPaddingValues(),
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesDivider(
                        type = NesDividerType.default,
                    )
                    Box(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 12.dp,
                        ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The loading state comes straight from state.isSaving. The click is
                        // forwarded to the interaction, which owns the save.
                        NesButton(
                            type = NesButtonType.Primary,
                            isLoading = state.isSaving,
                            onClick = { interaction.onSaveNotificationsClicked() },
                            text = stringResource(id = R.string.extra_notification_options_button_save_changes),
                        )
                    }
                }
            },
            snackbarHost = {
                NesMessageSnackbarHost(
                    messageToast = state.messageToast,
                    snackbarHostState = it,
                )
            },
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Padding is applied before verticalScroll, so the margins stay fixed while the
                // content inside scrolls. Both sections share one scroll state, with the repeat
                // days above the notification toggles.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TripRepeatOptionsContent(interaction, state)

                    TripNotificationOptionsContent(interaction, state)
                }
            }
        }
    }
}

/**
 * Sample State with departure, transfer and arrival on, every other toggle off, no repeat days and
 * the stepper at its 5-minute lower bound.
 */
@PreviewDayNight
@Composable
fun ExtraTripNotificationOptionsScreenPreview() {
    ExtraTripNotificationOptionsScreen(
        state = ExtraTripNotificationOptionsViewModel.State(
            tripRepeatOptions = emptyList(),
            toggleDeparture = true,
            toggleTransfer = true,
            toggleArrival = true,
            toggleDelay = false,
            toggleCancellation = false,
            toggleTrackChange = false,
            toggleAccessibility = false,
            toggleLessSeatingAvailability = false,
            minutesInAdvance = 5,
            isSaving = false,
            messageToast = null,
        ),
        interaction = previewInteraction,
    )
}

/**
 * Every callback returns Unit, so the preview renders without a view model and taps in the preview
 * change nothing.
 */
private val previewInteraction = object : ExtraTripNotificationOptionsScreenInteraction {
    override fun onBackClicked() = Unit
    override fun onSaveNotificationsClicked() = Unit
    override fun onToggleTrackChangeClicked(isChecked: Boolean) = Unit
    override fun onToggleDepartureClicked(isChecked: Boolean) = Unit
    override fun onToggleDelayClicked(isChecked: Boolean) = Unit
    override fun onToggleCancellationClicked(isChecked: Boolean) = Unit
    override fun onToggleTransferClicked(isChecked: Boolean) = Unit
    override fun onToggleArrivalClicked(isChecked: Boolean) = Unit
    override fun onToggleAccessibilityClicked(isChecked: Boolean) = Unit
    override fun onToggleLessSeatingAvailabilityClicked(isChecked: Boolean) = Unit
    override fun onMinutesInAdvanceStepperChanged(value: Int) = Unit
    override fun onMessageToastShown() = Unit
    override fun onTripRepeatOptionClicked(tripRepeatOption: TripRepeatOption) = Unit
}
