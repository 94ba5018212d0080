/*
 * Renders the screen for an active shared-vehicle booking as a bottom-sheet scaffold. The sheet
 * shows the vehicle, elapsed time, parking-mode message, operation buttons and a more-information
 * row; behind it a map is padded to end at the sheet's top edge, with an optional message overlaid
 * at the top. All data arrives as ViewModel state objects, and the user actions shown here are
 * forwarded to ActiveBookingScreenInteraction callbacks, so the composables hold no booking logic
 * of their own. An error dialog and a close-button feature tip are layered on top when their state
 * asks for them. The previews use fixed sample state and a do-nothing interaction.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import nl.ns.component.common.compose.AutomaticallyDismissed
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.factory.CreateMap
import nl.ns.feature.sharedmodality.R
import nl.ns.feature.sharedmodality.common.ui.SharedModalityInfoRow
import nl.ns.feature.sharedmodality.use.model.BookingDetails
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ModalityDetails
import nl.ns.feature.sharedmodality.use.model.OperationButton
import nl.ns.feature.sharedmodality.use.model.ParkingLocation
import nl.ns.feature.sharedmodality.use.ui.CounterAndParkingModeMessage
import nl.ns.feature.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.tip.NesFeatureTip
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.components.tip.featureTipAnchor
import nl.ns.nessie.components.tip.rememberFeatureTipState
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTheme
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.icons.R as IconsR

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActiveBookingScreen(
    bookingState: ActiveBookingViewModel.BookingState,
    mapState: MapState,
    messageState: ActiveBookingViewModel.MessageState,
    featureTipState: ActiveBookingViewModel.FeatureTipState,
    interaction: ActiveBookingScreenInteraction,
) {
    // The sheet starts collapsed so that the delayed expand below animates it up once the screen
    // is shown.
    val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    val coroutineScope = rememberCoroutineScope()
    // The key is a remembered scope that stays the same across recompositions, so this runs once
    // when the screen enters composition: it waits 300 ms, then expands the sheet. If the screen
    // leaves composition before the delay ends, the effect is cancelled and the expand never
    // happens.
    LaunchedEffect(coroutineScope) {
        delay(300)
        scaffoldState.bottomSheetState.expand()
    }
    // The dialog is shown for as long as errorContent is non-null; closing it is up to the
    // ViewModel. A dismiss request outside the buttons is forwarded only when the error is
    // dismissible, otherwise it is ignored. Confirm hands the error's own confirmAction back, so
    // the ViewModel decides what confirming means, and the button text is null when that action
    // has none.
    bookingState.errorContent?.let {
        ErrorDialog(
            title = it.title.resolve(),
            message = it.message.resolve(),
            confirmButtonText = it.confirmAction.text?.resolve(),
            onConfirm = { interaction.onErrorDialogConfirmButtonPressed(it.confirmAction) },
            onDismissRequest = { if (it.isDismissible) interaction.onErrorDialogDismissButtonPressed() },
        )
    }

    // This state is created on every composition, even when the tip is hidden, because the top
    // bar's anchor below uses the same object. Its tag must match the anchor's tag "close_button"
    // for the tip to find its target.
    val closeButtonFeatureTip = rememberFeatureTipState(tag = "close_button")
    if (featureTipState.isCloseButtonFeatureTipVisible) {
        // Both the automatic dismissal and the user's dismissal report to the same
        // onFeatureTipDismissed callback, so the ViewModel sees one kind of event either way.
        AutomaticallyDismissed(
            key = "close_button",
            onPerformDismissal = { interaction.onFeatureTipDismissed() },
        ) {
            NesFeatureTip(
                state = closeButtonFeatureTip,
                onDismiss = { interaction.onFeatureTipDismissed() },
            )
        }
    }

    // The sheet shape takes the theme's medium rounding but squares the bottom corners, so only
    // the top edge is rounded where the sheet meets the bottom of the screen.
    BottomSheetScaffold(
        sheetContent = { BottomSheetContent(bookingState, interaction) },
        modifier = Modifier
            .fillMaxHeight(),
        topBar = {
            TopBar(
                interaction = interaction,
                modifier = Modifier
                    .featureTipAnchor(
                        tag = "close_button",
                        state = closeButtonFeatureTip,
                        position = NesFeatureTipPosition.BottomLeft,
                        text = stringResource(R.string.shared_modality_close_button_feature_tip),
                    ),
            )
        },
        snackbarHost = { SnackbarHost(it) },
        scaffoldState = scaffoldState,
        sheetShape = NesShapes.medium.copy(
            bottomEnd = CornerSize(0),
            bottomStart = CornerSize(0),
        ),
    ) {
        Box(modifier = Modifier) {
            // The current sheet offset is read on each recomposition, so the map's bottom padding
            // follows the sheet as it collapses or expands.
            ActiveBookingMap(
                offset = scaffoldState.bottomSheetState.requireOffset(),
                mapState = mapState,
            )
            // Placed after the map in the same Box, so any message draws over the map at the
            // top-left.
            ActiveBookingZoneInfo(
                messageState = messageState,
                interaction = interaction,
            )
        }
    }
}

/**
 * The caller's modifier goes on the IconButton rather than the app bar, so the feature-tip anchor
 * points at the close icon itself.
 */
@Composable
private fun TopBar(
    interaction: ActiveBookingScreenInteraction,
    modifier: Modifier = Modifier,
) = NesTextTopAppBarFullyOpaque(
    title = stringResource(LocalizationR.string.shared_modality_active_ride_title),
    navigationAction = {
        IconButton(
            onClick = { interaction.onBackButtonClicked() },
            modifier = modifier,
        ) {
            // The icon is a close cross, but a press is reported as onBackButtonClicked.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
            )
        }
    },
)

@Composable
private fun BottomSheetContent(
    state: ActiveBookingViewModel.BookingState,
    interaction: ActiveBookingScreenInteraction,
) = NesBottomSheet(
    modifier = Modifier.background(color = NesTheme.colors.bgDefault),
    header = {},
    content = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The vehicle row and its 16 dp spacer appear only when both the booking and its
            // modality details exist, so no gap is left when they are missing.
            state.booking?.modalityDetails?.let { modality ->
                SharedModalityInfoRow(
                    imageUrl = modality.imageUrl,
                    title = modality.name,
                    description = null,
                    labels = emptyList(),
                    trailingContent = null,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The counter is always composed and receives nulls when there is no booking or no
            // parking-mode message.
            CounterAndParkingModeMessage(
                elapsedTime = state.booking?.elapsedTime,
                zoneParkingModeMessage = state.zoneParkingModeMessage?.resolve(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Buttons are drawn only when the map is non-null; an empty map draws nothing, but the
            // divider below still follows.
            state.bookingButtons?.let {
                MainActionButtons(operations = it, onActionButtonClicked = interaction::onRideOperationClicked)
            }
            NesDivider(NesDividerType.default, modifier = Modifier.padding(top = 16.dp))
            // The whole row is clickable and opens more information. Its start padding is removed
            // so the text lines up with the content above.
            NesListItem(
                text = stringResource(LocalizationR.string.maas_active_ride_more_information),
                modifier = Modifier.clickable {
                    interaction.onMoreInformationClicked()
                },
                trailingIconId = IconsR.drawable.ic_nes_32x32_info,
                contentPadding = PaddingValues(start = 0.dp),
            )
        }
    },
)

@Composable
private fun ActiveBookingZoneInfo(
    messageState: ActiveBookingViewModel.MessageState,
    interaction: ActiveBookingScreenInteraction,
) {
    messageState.type?.let { message ->
        TopMessage(message, interaction)
    }
}

@Composable
private fun ActiveBookingMap(
    offset: Float,
    mapState: MapState,
) {
    // The offset is the sheet's distance from the top in pixels, converted to dp here. For
    // example, on an 800 dp screen with the sheet's top at 500 dp, the bottom padding is 300 dp
    // and the map fills the top 500 dp.
    val bottomSheetHeight =
        LocalConfiguration.current.screenHeightDp.dp - LocalDensity.current.run { offset.toDp() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomSheetHeight),
    ) {
        CreateMap(mapState = mapState)
    }
}

@Composable
private fun TopMessage(message: ActiveBookingViewModel.OnScreenMessage, interaction: ActiveBookingScreenInteraction) {
    // The when has one branch for each of the three OnScreenMessage cases, and only the unlocking
    // tips and selected-zone messages can be closed by the user.
    when (message) {
        ActiveBookingViewModel.OnScreenMessage.UnlockingTips -> UnlockingTipsMessage(
            onDismiss = interaction::onUnlockingTipsMessageDismissed,
            onButtonClick = interaction::onUnlockingTipsButtonClicked,
        )
        is ActiveBookingViewModel.OnScreenMessage.SelectedZone -> SelectedZoneInfoMessage(
            info = message.zoneInfo,
            onClose = interaction::onSelectedZoneInfoDismissed,
        )
        is ActiveBookingViewModel.OnScreenMessage.InZone -> InZoneWarningMessage(message.zoneInfo)
    }
}

/**
 * This is an informative, dismissible message with one button. Dismissing it and pressing its
 * button are reported as separate interaction events.
 */
@Composable
private fun UnlockingTipsMessage(
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
) {
    TopMessageBox {
        NesMessageInline(
            type = NesMessageInlineType.Informative,
            title = stringResource(LocalizationR.string.shared_modality_unlock_vehicle_dialog_title),
            text = stringResource(LocalizationR.string.shared_modality_unlock_vehicle_dialog_message),
            buttonText = stringResource(LocalizationR.string.shared_modality_unlock_vehicle_dialog_button_title),
            onButtonClick = onButtonClick,
            isDismissible = true,
            onDismissed = onDismiss,
        )
    }
}

@Composable
private fun InZoneWarningMessage(info: ZoneInfo) {
    // Uses the same transparent, 16 dp inset, top-start layout as TopMessageBox, but without the
    // automatic dismissal wrapper.
    Box(
        modifier = Modifier
            .background(color = Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        NesMessageInline(
            type = NesMessageInlineType.Warning,
            title = info.title,
            text = info.message,
        )
    }
}

/**
 * The dismissal wrapper is keyed by the ZoneInfo, so selecting a different zone gives a separate
 * dismissal. Both the automatic close and the user's close call onClose.
 */
@Composable
fun SelectedZoneInfoMessage(info: ZoneInfo, onClose: () -> Unit) {
    AutomaticallyDismissed(
        key = info,
        onPerformDismissal = onClose,
    ) {
        TopMessageBox {
            NesMessageInline(
                type = NesMessageInlineType.Informative,
                title = info.title,
                text = info.message,
                isDismissible = true,
                onDismissed = onClose,
            )
        }
    }
}

/**
 * Shared frame for the dismissible top messages: a transparent box with a 16 dp inset that aligns
 * the content to the top-start corner.
 */
@Composable
private fun TopMessageBox(
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .background(color = Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

@Composable
private fun MainActionButtons(
    operations: Map<BookingOperation, OperationButton>,
    onActionButtonClicked: (BookingOperation) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Buttons appear in the map's iteration order. Each click passes its BookingOperation key
        // back, and an 8 dp spacer follows every button, the last one included.
        for ((operation, config) in operations) {
            // The label, style and loading flag all come from the OperationButton config. A
            // loading button shows progress, but its click is still wired to the operation.
            NesButton(
                text = config.text.resolve(),
                onClick = { onActionButtonClicked(operation) },
                style = config.nessieButtonStyle,
                loading = config.isLoading,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Full-screen preview with the in-zone warning shown, no operation buttons and the feature tip
 * hidden.
 */
@PreviewDayNight
@Composable
fun ActiveBookingScreenPreview() {
    NesTheme {
        ActiveBookingScreen(
            bookingState = ActiveBookingViewModel.BookingState(
                booking = BookingDetails(
                    elapsedTime = "0:00:47",
                    modalityDetails = ModalityDetails(
                        imageUrl = "www.some_image.com",
                        name = "Blue bike",
                        canisterNumber = "Canister number",
                        description = "Description",
                        isHighlightedParkingSpot = false,
                        onStreetParkingSpot = false,
                        parkingLocation = ParkingLocation.ParkingSpots,
                        parkingSpotImageUrl = null,
                    ),
                ),
                bookingButtons = emptyMap(),
            ),
            mapState = MapState(
                visibleElements = MapState.VisibleElements(
                    isVisibleMyLocation = false,
                    isVisibleParkingsShared = false,
                    isVisibleTrains = false,
                    isVisibleMyLocationButton = false,
                ),
                mapData = MapState.BookingMapData(),
                focusState = MapState.MapFocusState(),
            ),
            messageState = ActiveBookingViewModel.MessageState(
                ActiveBookingViewModel.OnScreenMessage.InZone(ZoneInfo())
            ),
            featureTipState = ActiveBookingViewModel.FeatureTipState(
                isCloseButtonFeatureTipVisible = false
            ),
            interaction = previewInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun ActiveBookingBottomSheetPreview() {
    NesTheme {
        BottomSheetContent(state = previewState, interaction = previewInteraction)
    }
}

/**
 * Every callback is empty, so previews can call any interaction without side effects.
 */
private val previewInteraction = object : ActiveBookingScreenInteraction {
    override fun onBackButtonClicked() {}
    override fun onUnlockingTipsMessageDismissed() {}
    override fun onUnlockingTipsButtonClicked() {}
    override fun onSelectedZoneInfoDismissed() {}
    override fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction) {}
    override fun onErrorDialogDismissButtonPressed() {}
    override fun onFeatureTipDismissed() {}
    override fun onMoreInformationClicked() {}
    override fun onRideOperationClicked(operation: BookingOperation) {}
}

/**
 * Sample booking matching the full-screen preview: a bike 47 seconds into its ride, with no
 * operation buttons.
 */
private val previewState = ActiveBookingViewModel.BookingState(
    booking = BookingDetails(
        elapsedTime = "0:00:47",
        modalityDetails = ModalityDetails(
            imageUrl = "www.some_image.com",
            name = "Blue bike",
            canisterNumber = "Canister number",
            description = "Description",
            isHighlightedParkingSpot = false,
            onStreetParkingSpot = false,
            parkingLocation = ParkingLocation.ParkingSpots,
            parkingSpotImageUrl = null,
        ),
    ),
    bookingButtons = emptyMap(),
)
