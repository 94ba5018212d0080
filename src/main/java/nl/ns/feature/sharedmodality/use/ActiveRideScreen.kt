/*
 * Renders the screen for an ongoing ride: a map above a bottom sheet that shows vehicle details,
 * an elapsed-time counter, one button per ride operation and a more-information row. Everything
 * shown comes from the RideState, MapState, MessageState and FeatureTipState passed in, and every
 * user action is forwarded to ActiveRideScreenInteraction, so the screen holds no ride logic of
 * its own. The sheet starts collapsed and expands after a short delay, and its live offset sizes
 * the map so the map ends at the sheet's top edge. Depending on state, an error dialog, a timed
 * feature tip on the close button and one of three inline messages are layered over this.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalDateTime

import nl.ns.component.common.compose.AutomaticallyDismissed
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.factory.CreateMap
import nl.ns.feature.sharedmodality.R
import nl.ns.feature.sharedmodality.common.ui.SharedModalityInfoRow
import nl.ns.feature.sharedmodality.use.ActiveRideViewModel.FeatureTipState
import nl.ns.feature.sharedmodality.use.ActiveRideViewModel.MessageState
import nl.ns.feature.sharedmodality.use.ActiveRideViewModel.OnScreenMessage
import nl.ns.feature.sharedmodality.use.ActiveRideViewModel.RideState
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ModalityDetails
import nl.ns.feature.sharedmodality.use.model.OperationButton
import nl.ns.feature.sharedmodality.use.ui.CounterAndParkingModeMessage
import nl.ns.feature.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.sharedmodality.domain.use.model.RideOperation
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
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes

/**
 * Top-level composable for the ride screen; it owns the sheet and scaffold state, so callers only
 * supply immutable state objects and an interaction to receive events.
 */
@Suppress("LongMethod")
@Composable
internal fun ActiveRideScreen(
    rideState: RideState,
    mapState: MapState,
    messageState: MessageState,
    featureTipState: FeatureTipState,
    interaction: ActiveRideScreenInteraction
) {
    // The sheet starts collapsed so it first appears at its peek position; the delayed effect
    // below then animates it open.
    val sheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
    // The scaffold wraps this same sheetState, so the offset that MapContent reads further down is
    // the one the scaffold animates.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    val coroutineScope = rememberCoroutineScope()
    // Expand the sheet shortly after the screen is shown.
    LaunchedEffect(coroutineScope) {
        // The key comes from rememberCoroutineScope and stays the same across recompositions, so
        // this effect runs once per entry into composition; leaving the screen during the 300 ms
        // wait cancels the expand.
        delay(300)
        scaffoldState.bottomSheetState.expand()
    }

    // Read into a local val so the smart cast to non-null holds inside the lambdas below.
    val errorContent = rideState.errorContent
    if (errorContent != null) {
        // The dialog is recomposed for as long as errorContent is non-null. A null confirm text is
        // passed straight through. Dismiss requests are forwarded only when isDismissible is true;
        // otherwise they are ignored and the dialog stays until the state drops the error.
        ErrorDialog(
            title = errorContent.title.resolve(),
            body = errorContent.message.resolve(),
            confirmButtonText = errorContent.confirmAction.text?.resolve(),
            onConfirm = { interaction.onErrorDialogConfirmButtonPressed(errorContent.confirmAction) },
            onDismiss = { if (errorContent.isDismissible) interaction.onErrorDialogDismissButtonPressed() }
        )
    }

    /** [AutomaticallyDismissed] dismisses this FeatureTip after its default duration. */
    val closeButtonTipState = rememberFeatureTipState("close_button")
    // The tip is composed only while the flag is set. Both the timed dismissal and a manual
    // dismissal call onFeatureTipDismissed, leaving the state owner to clear the flag. The key
    // "close_button" must match the one passed to featureTipAnchor in the top bar, or the tip has
    // no anchor to attach to.
    if (featureTipState.isCloseButtonFeatureTipVisible) {
        AutomaticallyDismissed(
            data = "close_button",
            onDismissed = { interaction.onFeatureTipDismissed() }
        ) {
            NesFeatureTip(
                state = closeButtonTipState,
                onFeatureTipDismissed = { interaction.onFeatureTipDismissed() }
            )
        }
    }

    // Keeps the theme's medium rounding on the top corners only; the bottom corners are squared
    // because the sheet sits against the bottom edge of the screen.
    val sheetShape = nesShapes.medium.copy(
        bottomEnd = CornerSize(0),
        bottomStart = CornerSize(0)
    )
    // The snackbar host is left empty, so this scaffold shows no snackbars; on-screen messages go
    // through MessageSection instead.
    BottomSheetScaffold(
        sheetContent = { RideBottomSheet(rideState = rideState, interaction = interaction) },
        modifier = Modifier.fillMaxHeight(),
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                interaction = interaction,
                modifier = Modifier.featureTipAnchor(
                    key = "close_button",
                    featureTipState = closeButtonTipState,
                    position = NesFeatureTipPosition.BottomLeft,
                    message = stringResource(R.string.shared_modality_close_button_feature_tip)
                )
            )
        },
        snackbarHost = {},
        sheetShape = sheetShape,
        content = {
            Box {
                // Passing the live sheet offset makes the map recompose as the sheet is dragged or
                // animated.
                MapContent(
                    peekHeight = sheetState.requireOffset(),
                    mapState = mapState
                )
                // Placed after the map inside the Box, so the message is drawn on top of the map.
                MessageSection(
                    messageState = messageState,
                    interaction = interaction
                )
            }
        }
    )
}

/**
 * Sheet body laid out top to bottom. Sections that depend on nullable state are skipped when that
 * state is null, while the counter, divider and more-information row are always shown.
 */
@Composable
internal fun RideBottomSheet(
    rideState: RideState,
    interaction: ActiveRideScreenInteraction
) = NesBottomSheet(modifier = Modifier.background(NesTheme.colors.bgDefault)) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no ride or no modality details, both the info row and its 16 dp spacer are omitted,
        // so the counter moves to the top of the sheet.
        val modalityDetails = rideState.ride?.modalityDetails
        if (modalityDetails != null) {
            SharedModalityInfoRow(
                vehicleImageUrl = modalityDetails.imageUrl,
                modalityName = modalityDetails.name,
                description = null,
                labels = emptyList()
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Both values may be null; how a null elapsed time or message is shown is left to
        // CounterAndParkingModeMessage.
        CounterAndParkingModeMessage(
            elapsedTime = rideState.ride?.elapsedTime,
            parkingModeMessage = rideState.zoneParkingModeMessage?.resolve()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A null map shows no buttons at all, while an empty map shows none and adds no spacing.
        val rideButtons = rideState.rideButtons
        if (rideButtons != null) {
            RideButtons(
                buttons = rideButtons,
                onOperationClick = { interaction.onRideOperationClicked(it) }
            )
        }

        NesDivider(
            type = NesDividerType.Default,
            modifier = Modifier.padding(top = 16.dp)
        )

        // Start padding is zeroed so the icon lines up with the left edge of the content above.
        NesListItem(
            text = stringResource(id = nl.ns.framework.localization.content.R.string.maas_active_ride_more_information),
            leadingIconDrawable = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_info,
            contentPadding = PaddingValues(start = 0.dp),
            modifier = Modifier.clickable { interaction.onMoreInformationClicked() }
        )
    }
}

/**
 * Draws one button per map entry in the map's iteration order. persistentMapOf keeps insertion
 * order, so the previews show Unlock above Park.
 */
@Composable
private fun RideButtons(
    buttons: Map<RideOperation, OperationButton>,
    onOperationClick: (RideOperation) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each click reports the map key, so the callback receives the RideOperation rather than
        // the button model.
        buttons.forEach {
            val operation = it.key
            val operationButton = it.value

            NesButton(
                onClick = { onOperationClick(operation) },
                text = operationButton.text.resolve(),
                style = operationButton.nessieButtonStyle,
                isLoading = operationButton.isLoading
            )

            // An 8 dp gap follows every button, including the last, so together with the divider's
            // 16 dp top padding there is 24 dp below the final button.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
@Suppress("MagicNumber")
private fun MessageSection(
    messageState: MessageState,
    interaction: ActiveRideScreenInteraction
) {
    // A null message type renders nothing over the map.
    messageState.type?.let { onScreenMessage ->
        OnScreenMessageContent(
            message = onScreenMessage,
            interaction = interaction
        )
    }
}

@Composable
private fun OnScreenMessageContent(
    message: OnScreenMessage,
    interaction: ActiveRideScreenInteraction
) {
    // Each message kind gets its own composable; only UnlockingTips and SelectedZone expose close
    // callbacks, and InZone cannot be dismissed from the screen.
    when (message) {
        // UnlockingTips is matched by equality, while the other two cases are type checks because
        // they carry a zoneInfo.
        OnScreenMessage.UnlockingTips ->
            UnlockingTipsMessage(
                onClose = { interaction.onUnlockingTipsMessageDismissed() },
                onButtonClick = { interaction.onUnlockingTipsButtonClicked() }
            )

        is OnScreenMessage.SelectedZone ->
            SelectedZoneInfoMessage(
                info = message.zoneInfo,
                onClose = { interaction.onSelectedZoneInfoDismissed() }
            )

        is OnScreenMessage.InZone -> InZoneMessage(info = message.zoneInfo)
    }
}

/**
 * Informative message with fixed localized texts; both its action button and its dismiss control
 * are forwarded to separate callbacks.
 */
@Composable
private fun UnlockingTipsMessage(
    onClose: () -> Unit,
    onButtonClick: () -> Unit
) = MessageContainer {
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        title = stringResource(
            id = nl.ns.framework.localization.content.R.string.shared_modality_unlock_vehicle_dialog_title
        ),
        message = stringResource(
            id = nl.ns.framework.localization.content.R.string.shared_modality_unlock_vehicle_dialog_message
        ),
        buttonText = stringResource(
            id = nl.ns.framework.localization.content.R.string.shared_modality_unlock_vehicle_dialog_button_title
        ),
        onButtonClick = onButtonClick,
        isDismissible = true,
        onDismissClicked = onClose
    )
}

/**
 * Informative zone message that closes itself after AutomaticallyDismissed's duration. A manual
 * close and the timed close both call the same onClose, and the ZoneInfo is passed as the data the
 * wrapper works with.
 */
@Composable
fun SelectedZoneInfoMessage(
    info: ZoneInfo,
    onClose: () -> Unit
) = AutomaticallyDismissed(
    data = info,
    onDismissed = onClose
) {
    MessageContainer {
        NesMessageInline(
            type = NesMessageInlineType.Informative,
            title = info.title,
            message = info.message,
            isDismissible = true,
            onDismissClicked = onClose
        )
    }
}

/**
 * Warning message with no dismiss control and no timer, so it stays visible for as long as the
 * state holds an InZone message.
 */
@Composable
private fun InZoneMessage(info: ZoneInfo) = MessageContainer {
    NesMessageInline(
        type = NesMessageInlineType.Warning,
        title = info.title,
        message = info.message
    )
}

/**
 * Shared wrapper that insets every on-map message by 16 dp on all sides; the background is
 * transparent, so the map stays visible around the message.
 */
@Composable
private fun MessageContainer(
    content: @Composable () -> Unit
) = Box(
    modifier = Modifier
        .background(Color.Transparent)
        .padding(16.dp)
) {
    content()
}

/**
 * Limits the map to the area above the sheet. Bottom padding is the screen height minus the sheet
 * offset, converted from pixels to dp. Example: on an 800 dp screen with the sheet's top 500 dp
 * from the top, the padding is 300 dp and the map fills the upper 500 dp.
 */
@Suppress("MagicNumber")
@Composable
private fun MapContent(
    peekHeight: Float,
    mapState: MapState
): Unit = Box(
    modifier = Modifier
        .fillMaxSize()
        .padding(
            bottom = LocalConfiguration.current.screenHeightDp.dp - with(LocalDensity.current) { peekHeight.toDp() }
        )
) {
    CreateMap(mapState)
}

@Composable
private fun TopAppBar(interaction: ActiveRideScreenInteraction, modifier: Modifier = Modifier) {
    // The modifier goes to the close IconButton rather than the whole app bar, so the feature tip
    // anchors to the close icon.
    NesTextTopAppBarFullyOpaque(
        text = stringResource(nl.ns.framework.localization.content.R.string.shared_modality_active_ride_title),
        navigationIcon = {
            IconButton(
                onClick = { interaction.onBackButtonClicked() },
                modifier = modifier
            ) {
                // The close icon has no content description, so accessibility services rely on the
                // IconButton alone for this control.
                Icon(
                    painter = painterResource(id = nl.ns.framework.designsystem.shared.R.drawable.ic_close),
                    contentDescription = null
                )
            }
        }
    )
}

/**
 * Full-screen preview using fixed sample data: both operation buttons are loading, no elapsed time
 * is set and no on-screen message is shown.
 */
@PreviewDayNight
@Composable
fun ActiveRideScreenPreview() = NesTheme {
    // The LaunchedEffect above also runs in the preview, so the sheet expands after the same short
    // delay.
    ActiveRideScreen(
        rideState = RideState(
            ride = Ride(
                expiredAt = LocalDateTime(year = 2024, monthNumber = 10, dayOfMonth = 11, hour = 10, minute = 10, second = 1),
                lastReservation = LocalDateTime(year = 2024, monthNumber = 10, dayOfMonth = 11, hour = 10, minute = 1, second = 2),
                dataProvider = "Voorbeeld Aanbieder",
                operationalArea = "Benedenwindsple (Cap Verdez)",
                reservationId = "34j5-4i35-b3b5-3o30",
                black = false,
                modalityDetails = ModalityDetails(
                    type = UNKNOWN_MODALITY_TYPE,
                    imageUrl = "i",
                    name = "voertuig"
                ),
                usageTypeId = UsageTypeId.FreeFloating,
                customerServicePhoneNumber = "+31000000000",
                priceBeforeTax = 123.45.toBigDecimal(),
                startingTax = 11.50.toBigDecimal(),
                totalPrice = 134.95.toBigDecimal(),
                estimatedPriceAfterRide = 3.00.toBigDecimal()
            ),
            rideButtons = persistentMapOf(
                RideOperation.Unlock to OperationButton(
                    text = Text.Resource(R.string.shared_modality_unlock_button_text),
                    nessieButtonStyle = NesButtonPrimaryStyle(),
                    isLoading = true
                ),
                RideOperation.Park to OperationButton(
                    text = Text.Resource(nl.ns.framework.localization.content.R.string.maas_end_ride_button_text),
                    nessieButtonStyle = NesButtonPrimaryStyle(),
                    isLoading = true
                )
            )
        ),
        mapState = MapState(
            locationMarkers = persistentSetOf()
        ),
        messageState = MessageState(
            type = null
        ),
        interaction = previewInteraction,
        featureTipState = FeatureTipState()
    )
}

/**
 * Previews the bottom sheet on its own, with an elapsed time and idle buttons in primary and
 * secondary styles, so the counter and both button styles can be checked.
 */
@Composable
@PreviewDayNight
@Suppress("MagicNumber")
fun ActiveRideBottomSheetPreview() {
    NesTheme {
        RideBottomSheet(
            rideState = RideState(
                ride = Ride(
                    expiredAt = LocalDateTime(year = 2023, monthNumber = 11, dayOfMonth = 11, hour = 11, minute = 11, second = 11),
                    lastReservation = LocalDateTime(year = 2023, monthNumber = 11, dayOfMonth = 11, hour = 11, minute = 11, second = 11),
                    dataProvider = "Weeramgemgem",
                    operationalArea = "Genemiutrecht (kerel online)",
                    reservationId = "471938",
                    black = false,
                    modalityDetails = ModalityDetails(type = UNKNOWN_MODALITY_TYPE, imageUrl = "https://images.example", name = "AV2222 Stofvliegen"),
                    usageTypeId = UsageTypeId.StationBased,
                    customerServicePhoneNumber = "000 00000 000",
                    priceBeforeTax = 123.45.toBigDecimal(),
                    startingTax = 11.50.toBigDecimal(),
                    totalPrice = 134.95.toBigDecimal(),
                    estimatedPriceAfterRide = 3.00.toBigDecimal()
                ),
                elapsedTime = "00:10:10",
                rideButtons = persistentMapOf(
                    RideOperation.Unlock to OperationButton(
                        text = Text.Resource(R.string.shared_modality_unlock_button_text),
                        nessieButtonStyle = NesButtonPrimaryStyle(),
                        isLoading = false
                    ),
                    RideOperation.Park to OperationButton(
                        text = Text.Resource(nl.ns.framework.localization.content.R.string.maas_end_ride_button_text),
                        nessieButtonStyle = NesButtonSecondaryStyle(),
                        isLoading = false
                    )
                )
            ),
            interaction = previewInteraction
        )
    }
}

/**
 * No-op implementation used only by the previews, so every button, message and dialog callback
 * does nothing there.
 */
private val previewInteraction = object : ActiveRideScreenInteraction {
    override fun onRideOperationClicked(operation: RideOperation) = Unit
    override fun onBackButtonClicked() = Unit
    override fun onUnlockingTipsMessageDismissed() = Unit
    override fun onUnlockingTipsButtonClicked() = Unit
    override fun onSelectedZoneInfoDismissed() = Unit
    override fun onErrorDialogDismissButtonPressed() = Unit
    override fun onErrorDialogConfirmButtonPressed(confirmAction: ConfirmAction) = Unit
    override fun onMoreInformationClicked() = Unit
    override fun onFeatureTipDismissed() = Unit
}
