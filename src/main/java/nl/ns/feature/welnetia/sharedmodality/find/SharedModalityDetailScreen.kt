/*
 * Renders a scrollable detail view for one shared vehicle from a SharedModalityUiModel, with
 * whichever SharedModalityDialog is active drawn on top. Data flows one way: the UI model and
 * dialog state come in as parameters, and every tap leaves through a callback on
 * SharedModalityDetailScreenInteraction. The composables keep no state of their own apart from
 * scroll state, so the caller must change the model or dialog value to change what is shown. When
 * the street-parking flag is set, a static parking teaser replaces the whole details section. The
 * preview functions at the end build variants of TEST_SHARED_MODALITY_UI_MODEL.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.ns.component.common.compose.getColorForName
import nl.ns.component.common.compose.button.ListButton
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.feature.welnetia.sharedmodality.common.ui.SharedModalityInfoRow
import nl.ns.feature.welnetia.sharedmodality.find.util.getSharedModalityImageUrl
import nl.ns.feature.welnetia.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Test tags let Compose UI tests find the header title and subtitle and the two primary buttons;
 * they are applied in SharedModalityHeader, GoToProvider and IntegratedSharedModalityButton.
 */
const val SHARED_MODALITY_DETAILS_TITLE_TEST_TAG = "shared_modality_details_title_test_tag"
const val SHARED_MODALITY_DETAILS_SUBTITLE_TEST_TAG = "shared_modality_details_subtitle_test_tag"
const val SHARED_MODALITY_DETAILS_GO_TO_PROVIDER_BUTTON_TEST_TAG =
    "shared_modality_details_go_to_provider_button"
const val SHARED_MODALITY_DETAILS_INTEGRATED_SHARED_MODALITY_BUTTON_TEST_TAG =
    "shared_modality_details_integrated_shared_modality_button"

/**
 * distanceText defaults to an empty string, so when the caller gives no distance the header
 * subtitle ends after the provider and address.
 */
@Composable
fun SharedModalityDetailScreen(
    modifier: Modifier = Modifier,
    contentPadding: Dp,
    uiModel: SharedModalityUiModel,
    distanceText: String = "",
    showSharedModalityDialog: SharedModalityDialog,
    interaction: SharedModalityDetailScreenInteraction
) {
    Box {
        // The caller's modifier goes on the scrolling column rather than the outer Box, so padding
        // passed in spaces the content but not the dialog layer.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SharedModalityHeader(
                contentPadding = contentPadding,
                provider = uiModel.providerName,
                modality = uiModel.modalityName,
                distanceText = distanceText,
                address = uiModel.address
            )
            // isSystemInDarkTheme() is part of the image URL, so the thumbnail changes when the
            // system theme changes.
            SharedModalityInfoRow(
                modifier = Modifier,
                thumbnailUrl = getSharedModalityImageUrl(
                    uiModel.providerImageInfo.baseUrl,
                    uiModel.providerImageInfo.provider,
                    uiModel.providerImageInfo.locationType,
                    uiModel.providerImageInfo.subType,
                    isSystemInDarkTheme()
                ),
                poiName = uiModel.poiName,
                info = uiModel.batteryInfo,
                priceInfo = uiModel.priceDetails,
                model = uiModel.licensePlateInfo,
            )
            NesDivider(NesDividerType.Default)
            // With the parking teaser on, ModalityDetails is never composed, so the fact sheet,
            // continue button, payment hint, action buttons, info links and extra info are all
            // hidden.
            if (uiModel.parkingTeaserEnabledForStreetParking) {
                ParkingTeaser()
            } else {
                ModalityDetails(model = uiModel, interaction = interaction)
                Spacer(Modifier.weight(1f))
            }
        }
        // Dialog comes after the Column inside the Box, so any dialog it shows is drawn over the
        // scrolling content.
        Dialog(
            dialog = showSharedModalityDialog,
            onHideDialog = interaction.onHideDialog,
            onNavigateTo = interaction.onNavigateTo
        )
    }
}

@Composable
private fun Dialog(
    dialog: SharedModalityDialog,
    onHideDialog: (SharedModalityDialog) -> Unit,
    onNavigateTo: (MijnNSDestination) -> Unit
) {
    // Each dismiss path passes its own SharedModalityDialog value back to onHideDialog, so the
    // caller knows which dialog to clear. Values not listed here, such as a "no dialog" state,
    // render nothing.
    when (dialog) {
        // The login dialog is hidden before navigating to MijnNS, so it is already cleared when
        // the user comes back.
        SharedModalityDialog.RevealActionLoginDialog -> RevealNeedsLoginDialog(
            onDismissPressed = { onHideDialog(SharedModalityDialog.RevealActionLoginDialog) },
            onToMijnNSPressed = {
                onHideDialog(SharedModalityDialog.RevealActionLoginDialog)
                onNavigateTo(
                    MijnNSDestination.MijnNS
                )
            }
        )
        SharedModalityDialog.RideDisabled -> RideDisabledDialog {
            onHideDialog(
                SharedModalityDialog.RideDisabled
            )
        }
        // Both buttons of the general error dialog only call onHideDialog; neither starts a retry
        // from this screen.
        SharedModalityDialog.GeneralError -> ErrorDialog(
            message = stringResource(R.string.global_error_title),
            confirmText = stringResource(R.string.global_error_retry),
            title = "",
            onConfirmButtonPressed = { onHideDialog(SharedModalityDialog.GeneralError) },
            onCancelButtonPressed = { onHideDialog(SharedModalityDialog.GeneralError) },
        )
        else -> { // do nothing
        }
    }
}

@Composable
private fun ModalityDetails(
    model: SharedModalityUiModel,
    interaction: SharedModalityDetailScreenInteraction,
) {
    FactSheet(model.details)
    // An inline license-plate message takes the place of the continue button. The continue button
    // shows only when licensePlateInfo or its licensePlateMessageInline is null, as in the "with
    // added license plate" preview, where the inline is set to null.
    model.licensePlateInfo?.licensePlateMessageInline?.let { licensePlateMessageInline ->
        LicensePlateMessage(
            inline = licensePlateMessageInline,
            onClick = interaction.onAddLicensePlateClick
        )
    } ?: run {
        ContinueButton(model = model.buttonUiModel, interaction = interaction)
    }
    // The fact sheet and the primary button go straight into the caller's Column. The remaining
    // items are grouped here with their own 16 dp spacing.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        PaymentOptionsHint(model.paymentOptionsHint)
        ActionButtons(
            model = model,
            onActionButtonClick = interaction.onActionButtonClick
        )
        InfoLinks(
            model = model,
            onInfoLinkClick = interaction.onInfoLinkClick
        )
        ExtraInfo(model.bottomSheetExtraInfo)
    }
}

/**
 * The label, subtext and button text are resolved from ResString at composition time; the button
 * only forwards to onClick, which the screen wires to onAddLicensePlateClick.
 */
@Composable
private fun LicensePlateMessage(
    inline: LicensePlateMessageInline,
    onClick: () -> Unit
) = NesMessageInline(
    type = NesMessageInlineType.Info,
    label = inline.label.resolve(),
    subtext = inline.subText.resolve(),
    buttonLabel = inline.buttonLabel.resolve(),
    onButtonClick = { onClick() }
)

@Composable
private fun ContinueButton(
    model: ButtonUiModel,
    interaction: SharedModalityDetailScreenInteraction
) {
    // HrefAction gives a button that hands deeplinks to the interaction. PaymentAction gives the
    // in-app payment button, which shows the model's loading state. Any other ButtonAction subtype
    // shows no button at all.
    when (val buttonAction = model.buttonAction) {
        is ButtonAction.HrefAction -> HrefActionButton(
            model = model,
            action = buttonAction,
            interaction = interaction
        )
        is ButtonAction.PaymentAction -> IntegratedSharedModalityButton(
            text = model.buttonText.resolve(),
            loading = model.isLoading,
            onClick = { interaction.onPaymentMethodButtonClick() }
        )
        else -> { // do nothing
        }
    }
}

@Composable
private fun HrefActionButton(
    model: ButtonUiModel,
    action: ButtonAction.HrefAction,
    interaction: SharedModalityDetailScreenInteraction
) {
    GoToProvider(
        deeplinkUrls = action.deeplinkUrls,
        text = model.buttonText.resolve(),
        interaction = interaction
    )
}

@Composable
private fun InfoLinks(
    model: SharedModalityUiModel,
    onInfoLinkClick: (InfoLink) -> Unit
) {
    // Info links are shown in list order, and each tap passes that link's own InfoLink object to
    // the callback.
    model.infoLinks.forEach { infoLink ->
        ListButton(
            title = infoLink.title,
            subtitle = infoLink.icon,
            onButtonClick = { onInfoLinkClick(infoLink) }
        )
    }
}

@Composable
private fun ExtraInfo(info: BottomSheetExtraInfo?) {
    // A null BottomSheetExtraInfo emits nothing. Otherwise its header and content are resolved and
    // shown as a heading followed by body text.
    info?.run {
        NesHeading(text = header.resolve(), style = NesTokens.typography.heading3.toTextStyle())
        NesText(content.resolve(), NesTokens.typography.bodyDefault, color = NesTokens.colors.contentTextStrong)
    }
}

@Composable
private fun ActionButtons(
    model: SharedModalityUiModel,
    onActionButtonClick: (actionButton: ActionButtonUIModel) -> Unit
) {
    // Actions whose type is ActionType.UNKNOWN are dropped before rendering, so the callback only
    // ever receives known action types. Each row shows its own isLoading state and has no chevron.
    model.actionButtons.filterNot { it.actionType == ActionType.UNKNOWN }.forEach { actionButton ->
        ListButton(
            title = actionButton.text.resolve(),
            subtitle = actionButton.leadingIcon,
            isLoading = actionButton.isLoading,
            showChevron = false,
            onButtonClick = { onActionButtonClick(actionButton) }
        )
    }
}

/**
 * The whole DeeplinkUrls (link and fallbackLink) is passed to onDeeplinkClick; deciding which URL
 * to open is left to that handler.
 */
@Composable
private fun GoToProvider(
    deeplinkUrls: DeeplinkUrls,
    text: String,
    interaction: SharedModalityDetailScreenInteraction
) = NesButton(
    text = text,
    type = NesButtonType.Primary,
    modifier = Modifier.testTag(SHARED_MODALITY_DETAILS_GO_TO_PROVIDER_BUTTON_TEST_TAG),
    icon = LocalContext.current.getNesIcon("external"),
    onClick = { interaction.onDeeplinkClick(deeplinkUrls) },
)

@Composable
fun PaymentOptionsHint(string: ResString?) {
    // A null hint emits nothing, so no empty info box takes up space in the spaced column.
    string?.let {
        NesHighlightBox(
            type = NesHighlightBoxType.Info,
            text = string.resolve(),
            iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_info
        )
    }
}

@Composable
private fun IntegratedSharedModalityButton(
    text: String,
    loading: Boolean = false,
    onClick: () -> Unit,
) = NesButton(
    type = NesButtonType.Primary,
    text = text,
    isLoading = loading,
    modifier = Modifier.testTag(SHARED_MODALITY_DETAILS_INTEGRATED_SHARED_MODALITY_BUTTON_TEST_TAG),
    onClick = onClick,
)

@Composable
fun SharedModalityHeader(
    contentPadding: Dp,
    provider: String,
    modality: String,
    distanceText: String,
    address: String? = null
) {
    // The address gets a " • " separator only when it is non-null and non-empty, and distanceText
    // is appended with no separator, so it must carry its own. For example, provider "Check", a
    // null address and "• 400 m" give "Check• 400 m".
    val subtitle = "$provider${address.orEmpty().let { if (it.isNotEmpty()) " • $it" else "" }}$distanceText"
    Column {
        // A blank modality name removes both the title and its 4 dp spacer, leaving the subtitle
        // as the top line.
        if (modality.isNotBlank()) {
            Title(
                text = modality,
                modifier = Modifier
                    .padding(end = contentPadding)
                    .testTag(SHARED_MODALITY_DETAILS_TITLE_TEST_TAG)
            )
            Spacer(Modifier.height(4.dp))
        }
        NesText(
            subtitle,
            NesTokens.typography.labelSM,
            color = NesTokens.colors.contentTextSubtle,
            modifier = Modifier.testTag(SHARED_MODALITY_DETAILS_SUBTITLE_TEST_TAG)
        )
    }
}

@Composable
private fun Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    NesHeading(
        text = text,
        modifier = modifier,
        style = NesTokens.typography.heading4.toTextStyle()
    )
}

@Composable
fun FactSheet(iconsWithText: List<SharedModalitySpecification>) {
    Row {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f),
        ) {
            // Each SharedModalitySpecification is destructured by component order into text, icon
            // name and colour name. An icon name that getNesIcon cannot resolve falls back to the
            // small check icon.
            iconsWithText.forEach { (text, iconName, colorName) ->
                IconWithText(
                    modifier = Modifier.defaultMinSize(minHeight = 32.dp),
                    icon = LocalContext.current.getNesIcon(iconName)
                        ?: nl.ns.nessie.components.R.drawable.ic_nes_32x32_check_xs,
                    text = text,
                    iconSize = 22.dp,
                    // Unknown colour names resolve to Unspecified; use the subtle text colour then
                    color = colorName.getColorForName().takeOrElse { NesTokens.colors.contentTextSubtle }
                )
            }
        }
    }
}

@Composable
private fun IconWithText(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int?,
    text: String,
    color: Color = NesTokens.colors.contentTextSubtle,
    iconSize: Dp = 24.dp
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier
    ) {
        // A null icon leaves only the text. When an icon is present, it is sized by height only
        // and tinted with the same colour as the text.
        icon?.let {
            Icon(
                modifier = Modifier.height(iconSize),
                painter = painterResource(id = it),
                tint = color,
                contentDescription = null
            )
        }
        // The label is limited to one line with an ellipsis, so a long value cannot make one fact
        // sheet item grow taller than the others.
        NesText(
            text,
            NesTokens.typography.labelXS,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Preview of the scooter screen with the ride-disabled dialog shown on top.
 */
@PreviewDayNight
@Composable
fun SharedModalityDetailScreenScooterRideDisabledPreview() =
    PreviewScooter(dialog = SharedModalityDialog.RideDisabled)

@Composable
internal fun PreviewScooter(dialog: SharedModalityDialog) {
    NesTheme {
        SharedModalityDetailScreen(
            modifier = Modifier.padding(16.dp),
            contentPadding = 48.dp,
            uiModel = TEST_SHARED_MODALITY_UI_MODEL.copy(
                poiName = "Betsy",
                priceDetails = listOf(
                    "€ 1,00 starttarief",
                    "€ 0,15 / minuut"
                ),
                details = listOf(
                    SharedModalitySpecification(
                        "Electric",
                        "drive-electric",
                        "text-subtle"
                    ),
                    SharedModalitySpecification(
                        "2",
                        "helmet",
                        "text-subtle"
                    ),
                    SharedModalitySpecification(
                        "45 km/h",
                        "speedometer",
                        "text-subtle"
                    )
                ),
                providerName = "Check",
                modalityName = "Elektrische Deelscooter",
                buttonUiModel = ButtonUiModel(
                    buttonText = ResString.String("Rent in Check-app"),
                    provider = "check",
                    buttonAction = ButtonAction.HrefAction(
                        deeplinkUrls = DeeplinkUrls(
                            link = "",
                            fallbackLink = ""
                        )
                    ),
                    isLoading = false
                ),
                actionButtons = emptyList(),
                infoLinks = emptyList()
            ),
            distanceText = "• 400 m",
            showSharedModalityDialog = dialog,
            interaction = SharedModalityDetailScreenInteraction(),
        )
    }
}

@PreviewDayNight
@Composable
fun SharedModalityDetailScreenCarWithoutAddedLicensePlatePreview() {
    NesTheme {
        SharedModalityDetailScreen(
            contentPadding = 16.dp,
            uiModel = TEST_SHARED_MODALITY_UI_MODEL.copy(),
            showSharedModalityDialog = SharedModalityDialog.RideDisabled,
            interaction = SharedModalityDetailScreenInteraction(),
        )
    }
}

@PreviewDayNight
@Composable
fun SharedModalityDetailScreenCarWithAddedLicensePlatePreview() = NesTheme {
    SharedModalityDetailScreen(
        contentPadding = 16.dp,
        uiModel = TEST_SHARED_MODALITY_UI_MODEL.copy(
            licensePlateInfo = TEST_SHARED_MODALITY_UI_MODEL.licensePlateInfo?.copy(
                licensePlateMessageInline = null
            )
        ),
        showSharedModalityDialog = SharedModalityDialog.RideDisabled,
        interaction = SharedModalityDetailScreenInteraction(),
    )
}

@PreviewDayNight
@Composable
fun SharedModalityDetailScreenScooterPreview() {
    NesTheme {
        SharedModalityDetailScreen(
            contentPadding = 16.dp,
            uiModel = TEST_SHARED_MODALITY_UI_MODEL.copy(),
            showSharedModalityDialog = SharedModalityDialog.RideDisabled,
            interaction = SharedModalityDetailScreenInteraction(),
        )
    }
}

@PreviewDayNight
@Composable
fun SharedModalityScreenParkingTeaserPreview() {
    NesTheme {
        ParkingTeaser()
    }
}

/**
 * Static info message with fixed string resources and no button or callback; it is shown in place
 * of the details when the parking teaser flag is on.
 */
@Composable
internal fun ParkingTeaser(modifier: Modifier = Modifier) = NesMessageInline(
    modifier = modifier,
    type = NesMessageInlineType.Info,
    label = stringResource(R.string.welnetia_detail_shared_modality_parking_teaser_label),
    subtext = stringResource(
        R.string.welnetia_detail_shared_modality_parking_teaser_subtext
    )
)
