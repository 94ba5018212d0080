/*
 * Draws the active booking: a Google map under a bottom sheet scaffold that holds the vehicle or
 * parking details, the elapsed time, the operation buttons and the info links. All data comes in
 * the view model's booking, map, message and feature tip states. Every click is reported through
 * ActiveBookingScreenInteraction, so these composables hold only UI state such as the sheet
 * position. The sheet's offset becomes the map's bottom padding so map content stays above the
 * sheet. Top messages and the close button feature tip are layered over the map and the top bar.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import nl.ns.component.map.ui.googlemaps.NSGoogleMap
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.sharedmodality.common.ui.SharedModalityInfoRow
import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.OperationButton
import nl.ns.feature.welnetia.sharedmodality.use.ui.CounterAndParkingModeMessage
import nl.ns.feature.welnetia.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.InfoLink
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineDismissible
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

/**
 * Map with the booked vehicle or parking and a bottom sheet with the booking. A null
 * [bookingState] (before the first booking details arrive) shows the map and an empty sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActiveBookingScreen(
    bookingState: ActiveBookingViewModel.BookingState?,
    mapState: MapState,
    messageState: ActiveBookingViewModel.MessageState,
    featureTipState: ActiveBookingViewModel.FeatureTipState,
    interaction: ActiveBookingScreenInteraction,
) {
    val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // The sheet starts collapsed and expands shortly after, so the opening shows as an animation.
    LaunchedEffect(sheetState) {
        // The delay is 300 ms. The effect restarts only when a new sheet state is remembered, so
        // the sheet expands once when the screen enters composition, not on every recomposition.
        delay(300)
        sheetState.expand()
    }
    // The error dialog is composed only while the booking state carries error content. Confirming
    // sends back the error's own ConfirmAction, and when isDismissible is false the cancel handler
    // is null.
    bookingState?.errorContent?.let { errorContent ->
        ErrorDialog(
            title = errorContent.title.resolve(),
            message = errorContent.message.resolve(),
            confirmText = errorContent.confirmAction.text?.resolve(),
            onConfirmButtonPressed = { interaction.onErrorDialogConfirmButtonPressed(errorContent.confirmAction) },
            onCancelButtonPressed = if (errorContent.isDismissible) interaction::onErrorDialogDismissButtonPressed else null,
        )
    }

    // The tag must match the one of the featureTipAnchor on the close button.
    val closeButtonFeatureTip = rememberFeatureTipState(initialKey = CLOSE_BUTTON_TAG)
    // The tip is composed only while the view model marks it visible. Both the automatic dismissal
    // and a tap on the anchored close button report onFeatureTipDismissed, so the view model
    // decides when it goes away.
    if (featureTipState.isCloseButtonFeatureTipVisible) {
        AutomaticallyDismissed(
            key = CLOSE_BUTTON_TAG,
            onDismiss = { interaction.onFeatureTipDismissed() },
        ) {
            NesFeatureTip(
                state = closeButtonFeatureTip,
                onTargetClick = { interaction.onFeatureTipDismissed() },
            )
        }
    }

    // The sheet content stays empty until a booking state exists. The top bar falls back to the
    // generic active ride title when the booking has no title of its own. Only the sheet's top
    // corners are rounded, because its bottom corners are set to zero.
    BottomSheetScaffold(
        sheetContent = {
            bookingState?.let { BottomSheetContent(bookingState = it, interaction = interaction) }
        },
        modifier = Modifier.fillMaxHeight(),
        topBar = {
            TopBar(
                title = bookingState?.bookingUIResource?.activeBookingTopBarTitle?.resolve()
                    ?: stringResource(LocalizationR.string.shared_modality_active_ride_title),
                interaction = interaction,
                modifier = Modifier.featureTipAnchor(
                    key = CLOSE_BUTTON_TAG,
                    state = closeButtonFeatureTip,
                    position = NesFeatureTipPosition.BottomLeft,
                    label = stringResource(R.string.shared_modality_close_button_feature_tip),
                ),
            )
        },
        snackbarHost = { showSnackbarHost(it) },
        scaffoldState = scaffoldState,
        sheetShape = NesShapes.medium.copy(
            bottomEnd = CornerSize(0),
            bottomStart = CornerSize(0),
        ),
    ) {
        // The message is drawn after the map, so it lies over the top of the map.
        Box {
            // requireOffset gives the sheet's current top edge in pixels. Reading it here
            // recomposes the map as the sheet moves.
            ActiveBookingMap(
                offset = sheetState.requireOffset(),
                mapState = mapState,
            )
            // A null message type draws nothing over the map.
            messageState.type?.let { TopMessage(it, interaction) }
        }
    }
}

/**
 * The navigation icon reports onBackButtonClicked, and the feature tip anchor arrives through
 * modifier.
 */
@Composable
private fun TopBar(
    title: String,
    interaction: ActiveBookingScreenInteraction,
    modifier: Modifier = Modifier,
) = NesTextTopAppBarFullyOpaque(
    title = title,
    modifier = modifier,
    showNavigation = true,
    onNavigationClick = { interaction.onBackButtonClicked() },
)

/**
 * Stacks, from one BookingState, the modality row, the counter with any parking message, the
 * operation buttons, a divider, the booking's info links and a fixed more information row.
 */
@Composable
internal fun BottomSheetContent(
    bookingState: ActiveBookingViewModel.BookingState,
    interaction: ActiveBookingScreenInteraction,
) = NesBottomSheet(
    modifier = Modifier.background(color = NesTheme.colors.bgDefault),
    content = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Without modality details, both the row and its 16 dp spacer are left out. The
            // subtitle and extra info become the price lines, and whichever is null is skipped.
            bookingState.booking.modalityDetails?.let { modality ->
                SharedModalityInfoRow(
                    thumbnailUrl = modality.imageUrl,
                    poiName = modality.title,
                    info = null,
                    priceInfo = listOfNotNull(modality.subTitle, modality.extraInfo),
                    model = null,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The parking message is resolved only when the zone supplies one; otherwise null is
            // passed.
            CounterAndParkingModeMessage(
                counter = bookingState.booking.elapsedTime,
                parkingTranslation = bookingState.zoneParkingModeMessage?.resolve(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            MainActionButtons(
                operations = bookingState.bookingUIResource.operationButtons,
                onActionButtonClicked = interaction::onRideOperationClicked,
            )
            NesDivider(NesDividerType.Default, modifier = Modifier.padding(top = 16.dp))
            // There is one row per info link, in list order, and a click passes the whole InfoLink
            // back.
            bookingState.bookingUIResource.infoLinks.forEach { infoLink ->
                InfoLinkItem(infoLink = infoLink, onClick = interaction::onInfoLinkClicked)
            }
            // This row is always shown, whatever links the booking has, and is reported separately
            // through onMoreInformationClicked.
            NesListItem(
                label = stringResource(LocalizationR.string.general_more_info),
                onClick = { interaction.onMoreInformationClicked() },
                endIcon = IconsR.drawable.ic_nes_32x32_info,
                contentPadding = PaddingValues(start = 0.dp),
            )
        }
    },
)

/**
 * The link's title is used as the label directly, without resolving.
 */
@Composable
private fun InfoLinkItem(infoLink: InfoLink, onClick: (InfoLink) -> Unit) =
    NesListItem(
        label = infoLink.title,
        onClick = { onClick(infoLink) },
        endIcon = IconsR.drawable.ic_nes_32x32_info,
        contentPadding = PaddingValues(start = 0.dp),
    )

/**
 * The offset is converted from pixels with the current density. For example, on an 800 dp tall
 * screen with the sheet's top at 500 dp, the map gets 300 dp of bottom padding.
 */
@Composable
private fun ActiveBookingMap(
    offset: Float,
    mapState: MapState,
) {
    // Screen height minus the sheet's top edge is the visible sheet height; the map is padded by
    // it so its content stays above the sheet.
    val bottomSheetHeight =
        LocalConfiguration.current.screenHeightDp.dp - LocalDensity.current.run { offset.toDp() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomSheetHeight),
    ) {
        NSGoogleMap(mapState = mapState)
    }
}

@Composable
private fun TopMessage(message: ActiveBookingViewModel.OnScreenMessage, interaction: ActiveBookingScreenInteraction) {
    // Each message type maps to one inline message. The unlocking tips and the street parking
    // warning use fixed strings and can be dismissed. A selected zone also dismisses itself. The
    // in-zone warning has no dismiss and stays for as long as the message type is InZone.
    when (message) {
        ActiveBookingViewModel.OnScreenMessage.UnlockingTips -> TopMessageBox {
            // The button and the close icon are reported as two separate callbacks.
            NesMessageInlineDismissible(
                type = NesMessageInlineType.Informative,
                label = stringResource(LocalizationR.string.shared_modality_unlock_vehicle_dialog_title),
                subtext = stringResource(LocalizationR.string.shared_modality_unlock_vehicle_dialog_message),
                buttonLabel = stringResource(LocalizationR.string.shared_modality_unlock_vehicle_dialog_button_title),
                onButtonClick = interaction::onUnlockingTipsButtonClicked,
                onDismiss = interaction::onUnlockingTipsMessageDismissed,
            )
        }
        is ActiveBookingViewModel.OnScreenMessage.SelectedZone -> SelectedZoneInfoMessage(
            info = message.zoneInfo,
            onClose = interaction::onSelectedZoneInfoDismissed,
        )
        is ActiveBookingViewModel.OnScreenMessage.InZone -> TopMessageBox {
            NesMessageInline(
                type = NesMessageInlineType.Warning,
                label = message.zoneInfo.title,
                subtext = message.zoneInfo.message,
            )
        }
        ActiveBookingViewModel.OnScreenMessage.ParkingNotStoppedAutomatically -> TopMessageBox {
            NesMessageInlineDismissible(
                type = NesMessageInlineType.Warning,
                label = stringResource(LocalizationR.string.shared_modality_active_street_parking_warning_title),
                subtext = stringResource(LocalizationR.string.shared_modality_active_street_parking_warning_text),
                onDismiss = interaction::onParkingWarningDismissed,
            )
        }
    }
}

/**
 * The automatic dismissal and the close icon both call the same onClose.
 */
@Composable
private fun SelectedZoneInfoMessage(info: ZoneInfo, onClose: () -> Unit) {
    // Keyed on the zone, so selecting another zone restarts the automatic dismissal.
    AutomaticallyDismissed(
        key = info,
        onDismiss = onClose,
    ) {
        TopMessageBox {
            NesMessageInlineDismissible(
                type = NesMessageInlineType.Informative,
                label = info.title,
                subtext = info.message,
                onDismiss = onClose,
            )
        }
    }
}

/**
 * Insets the message 16 dp from the top start of the map area, and the transparent background lets
 * the map show around it.
 */
@Composable
private fun TopMessageBox(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .background(color = Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * Buttons are laid out 8 dp apart in the map's iteration order. Each one sends its own
 * BookingOperation key, and its loading state comes from the button model.
 */
@Composable
private fun MainActionButtons(
    operations: Map<BookingOperation, OperationButton>,
    onActionButtonClicked: (BookingOperation) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for ((operation, button) in operations) {
            NesButton(
                text = button.text.resolve(),
                onClick = { onActionButtonClicked(operation) },
                type = button.nessieButtonStyle,
                isLoading = button.isLoading,
            )
        }
    }
}

/**
 * This one key is used for the remembered tip state, the anchor and the automatic dismissal, so
 * changing it here changes all three together.
 */
private const val CLOSE_BUTTON_TAG = "close_button"

/**
 * Interaction that does nothing, for the previews.
 */
internal val previewInteraction = object : ActiveBookingScreenInteraction {
    override fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction) {}
    override fun onErrorDialogDismissButtonPressed() {}
    override fun onBackButtonClicked() {}
    override fun onInfoLinkClicked(infoLink: InfoLink) {}
    override fun onParkingWarningDismissed() {}
    override fun onRideOperationClicked(operation: BookingOperation) {}
    override fun onUnlockingTipsButtonClicked() {}
    override fun onUnlockingTipsMessageDismissed() {}
    override fun onSelectedZoneInfoDismissed() {}
    override fun onFeatureTipDismissed() {}
    override fun onMoreInformationClicked() {}
}
