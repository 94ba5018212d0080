/*
 * Compose UI for the detail sheet of one shared-mobility location, built entirely from a
 * SharedModalityUiModel. The model flows top-down: a header with title and subtitle, an info row
 * with the provider image, then either a parking teaser or a details block with facts, a primary
 * action and list buttons. The composables hold no state of their own. Every click goes out
 * through SharedModalityDetailScreenInteraction, and the caller owns which dialog is shown via
 * showSharedModalityDialog, clearing it through onHideDialog. The previews at the end render
 * sample models in day and night themes.
 */
package nl.ns.feature.sharedmodality.find

import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.getColorForName
import nl.ns.component.common.compose.button.ListButton
import nl.ns.component.common.compose.flowlayout.FlowCrossAxisAlignment
import nl.ns.component.common.compose.flowlayout.FlowRow
import nl.ns.component.common.compose.flowlayout.MainAxisAlignment
import nl.ns.component.common.compose.flowlayout.SizeMode
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.feature.sharedmodality.common.ui.SharedModalityInfoRow
import nl.ns.feature.sharedmodality.find.util.getSharedModalityImageUrl
import nl.ns.feature.sharedmodality.use.ui.ErrorDialog
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData
import nl.ns.lib.sharedmodality.domain.find.SharedModalitySpecification
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Test tags let UI tests find the integrated button, the deeplink button, the header title and the
 * header subtitle; changing a value breaks any test that looks it up.
 */
const val SHARED_MODALITY_DETAILS_INTEGRATED_SHARED_MODALITY_BUTTON_TEST_TAG = "shared_modality_details_integrated_shared_modality_button"
const val SHARED_MODALITY_DETAILS_GO_TO_PROVIDER_BUTTON_TEST_TAG = "shared_modality_details_go_to_provider_button"
const val SHARED_MODALITY_DETAILS_TITLE_TEST_TAG = "shared_modality_details_title_test_tag"
const val SHARED_MODALITY_DETAILS_SUBTITLE_TEST_TAG = "shared_modality_details_subtitle_test_tag"
const val SHARED_MODALITY_DETAILS_PROVIDER_LOGO_TEST_TAG = "shared_modality_details_provider_logo"

/**
 * The modifier is applied to the scrolling Column, not the outer Box. distanceText is appended to
 * the header subtitle as given, so it must carry its own leading separator.
 */
@Composable
fun SharedModalityDetailScreen(
    modifier: Modifier = Modifier,
    endPadding: Dp,
    uiModel: SharedModalityUiModel,
    distanceText:String = "",
    showSharedModalityDialog: SharedModalityDialog,
    interaction: SharedModalityDetailScreenInteraction
) {
    // The dialog branch below sits in the same Box after the Column, so whatever it renders is
    // placed over the scrolled content rather than inside it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
    ) {
        Column(
            modifier = modifier.verticalScroll(
                state = rememberScrollState()
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only providerName, modalityName and address come from the model; the distance text
            // is passed separately by the caller.
            SharedModalityHeader(endPadding, uiModel.providerName, uiModel.modalityName, distanceText, uiModel.address)
            // isSystemInDarkTheme is passed into the URL builder, so the provider image URL is
            // recomputed when the theme changes and can differ between light and dark.
            SharedModalityInfoRow(
                modifier = Modifier,
                providerImageUrl = getSharedModalityImageUrl(uiModel.providerImageInfo.baseUrl,
                    uiModel.providerImageInfo.provider, uiModel.providerImageInfo.locationType, uiModel.providerImageInfo.subType, isSystemInDarkTheme()),
                poiName = uiModel.poiName,
                batteryInfo = uiModel.batteryInfo,
                priceDetails = uiModel.priceDetails,
                licencePlateInfo = uiModel.licensePlateInfo)
            NesDivider(type = NesDividerType.Default)
            // When the street-parking teaser is enabled it replaces the whole details block, so no
            // facts, action button, list buttons or info links are shown.
            if (uiModel.parkingTeaserEnabledForStreetParking)
                ParkingTeaser()
            else {
                ModalityDetails(uiModel, interaction)
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // Dialog visibility is driven purely by the caller's value; each dismiss callback reports
        // the dialog it closes so the caller can reset it. None and any other value render
        // nothing.
        when (showSharedModalityDialog) {
            SharedModalityDialog.RideDisabled -> {
                RideDisabledDialog(
                    onDismiss = { interaction.onHideDialog(SharedModalityDialog.RideDisabled) },
                )
            }

            SharedModalityDialog.GeneralError -> {
                ErrorDialog(
                    title = stringResource(R.string.global_error_title),
                    retryLabel = stringResource(R.string.global_error_retry),
                    message = null,
                    onDismiss = { interaction.onHideDialog(SharedModalityDialog.GeneralError) },
                )
            }

            // On navigate the dialog is hidden before navigating, so it is not still requested
            // when the user comes back to this screen.
            SharedModalityDialog.RevealActionLoginDialog -> {
                RevealNeedsLoginDialog(
                    onDismiss = { interaction.onHideDialog(SharedModalityDialog.RevealActionLoginDialog) },
                    onNavigate = {
                        interaction.onHideDialog(SharedModalityDialog.RevealActionLoginDialog)
                        interaction.onNavigateTo(MijnNSDestination.MijnNS)
                    }
                )
            }

            else -> {
                // NO OP.
            }
        }
    }
}

/**
 * Renders the facts, then exactly one of the license-plate message or the primary action button,
 * then the secondary list buttons and info links in model order.
 */
@Composable
private fun ModalityDetails(
    model: SharedModalityUiModel,
    interaction: SharedModalityDetailScreenInteraction
) {
    FactSheet(iconsWithText = model.details)
    // A license-plate inline message takes the primary button's place: if licensePlateInfo or its
    // message is null, the run branch draws ActionButton instead. The message button reports
    // onAddLicensePlateClick rather than the primary action.
    model.licensePlateInfo?.licensePlateMessageInline?.let { message ->
        NesMessageInline(
            type = NesMessageInlineType.Informative,
            label = message.label.resolve(),
            subText = message.subText.resolve(),
            buttonLabel = message.buttonLabel.resolve(),
            onButtonClick = { interaction.onAddLicensePlateClick() }
        )
    } ?: run {
        ActionButton(
            model.buttonUiModel,
            interaction
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Action buttons with ActionType.UNKNOWN are dropped before rendering; the rest keep list
        // order, and each click passes the whole button model back to the interaction.
        model.actionButtons.filterNot { it.actionType == ActionType.UNKNOWN }.forEach {
            ListButton(
                text = it.text.resolve(),
                leadingIcon = it.leadingIcon,
                loading = it.isLoading,
                showChevron = false,
                onClick = { interaction.onActionButtonClick(it) })
        }

        // Info links are rendered without a loading state and hand the clicked link object back
        // unchanged.
        model.infoLinks.forEach { link ->
            ListButton(
                text = link.title,
                leadingIcon = link.icon,
                onClick = { interaction.onInfoLinkClick(link) })
        }
    }
}

/**
 * Picks the primary button by the type of buttonAction: an href action opens a deeplink, a payment
 * action starts the in-app payment flow, and any other action renders no button. Only the payment
 * path shows model.isLoading.
 */
@Composable
private fun ActionButton(
    model: ButtonUiModel,
    interaction: SharedModalityDetailScreenInteraction
) {
    when (val action = model.buttonAction) {
        is ButtonAction.HrefAction ->  HrefActionButton(model, action, interaction)
        is ButtonAction.PaymentAction ->  IntegratedSharedModalityButton(text = model.buttonText.resolve(), loading = model.isLoading,
            onClick = { interaction.onPaymentMethodButtonClick() })
        else -> {

        }
    }
}

/**
 * Unwraps the href action's deeplink URLs and resolves the button text before delegating to
 * GoToProvider.
 */
@Composable
private fun HrefActionButton(
    model: ButtonUiModel,
    action: ButtonAction.HrefAction,
    interaction: SharedModalityDetailScreenInteraction
) {
    GoToProvider(
        urls = action.deeplinkUrls, text = model.buttonText.resolve(),
        interaction = interaction
    )
}

/**
 * Lays out specification chips that wrap onto new lines when the row is full. An empty list
 * renders an empty row.
 */
@Composable
fun FactSheet(
    iconsWithText: List<SharedModalitySpecification>
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        FlowRow(
            modifier = Modifier
                .weight(1f),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = 8.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = (-8).dp,
            lastLineMainAxisAlignment = MainAxisAlignment.Start
        ) {

            // Destructuring follows the component order of SharedModalitySpecification (name,
            // iconId, color), so reordering that class's properties would silently swap the values
            // used here.
            iconsWithText.forEach { (name, icon, color) ->
                val iconRes = getNesIcon(
                    context = LocalContext.current,
                    iconId = icon
                )
                // An icon id that getNesIcon cannot resolve falls back to the check icon, and an
                // unknown colour name falls back to textSubtle, so an unknown spec still renders a
                // chip.
                IconWithText(
                    modifier = Modifier.defaultMinSize(minHeight = 32.dp),
                    icon = iconRes ?: nl.ns.nessie.components.R.drawable.ic_nes_32x32_check_xs,
                    text = name,
                    color = getColorForName(color) ?: NesTheme.colors.textSubtle,
                    size = 22.dp
                )
            }
        }
    }
}

/**
 * Icon with text in one row.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param icon The icon resource.
 * @param text The text to display.
 * @param color The color of the icon and text. Defaults to [NesTheme.colors.textSubtle].
 * @param size The size of the icon. Defaults to 24.dp.
 */
@Composable
private fun IconWithText(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int?,
    text: String,
    color: Color = NesTheme.colors.textSubtle,
    size: Dp = 24.dp
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // A null icon leaves only the text; the icon is decorative, with no content description,
        // and takes the same tint as the text.
        icon?.let {
            Icon(
                modifier = Modifier.height(size),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = color
            )
        }
        // Single line with ellipsis, so long fact names are cut off instead of growing the chip's
        // height.
        NesText(
            text = text, color = color, overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = NesTypography.textXs,
        )
    }
}

/**
 * Wraps the large bold heading style so the header does not repeat it.
 */
@Composable
private fun Title(text: String, modifier: Modifier = Modifier) {
    NesHeadingFullyOpaque(
        text,
        modifier,
        style = NesTypography.headingBoldLg,
    )
}

/**
 * Builds a title and a one-line subtitle. The subtitle is provider, address and distance
 * concatenated with no separator added before distanceText.
 */
@Composable
fun SharedModalityHeader(
    endPadding: Dp,
    provider: String,
    modality: String,
    distanceText: String,
    address: String? = null,

) {
    // A null or empty address adds nothing; otherwise a bullet separator is prefixed. Example:
    // provider "A", address "Street 1", distanceText " • 100 m" gives "A • Street 1 • 100 m".
    val addressString = address.let {
        if (it.isNullOrEmpty()) "" else " • $address"
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank modality name drops both the title and its 4 dp spacer, leaving only the
        // subtitle.
        if (modality.isNotBlank()) {
            // endPadding only reserves space at the end of the title; the subtitle below spans the
            // full width.
            Title(
                text = modality,
                Modifier
                    .padding(end = endPadding)
                    .testTag(SHARED_MODALITY_DETAILS_TITLE_TEST_TAG)
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        NesText(
            text = "$provider$addressString$distanceText",
            modifier = Modifier.testTag(SHARED_MODALITY_DETAILS_SUBTITLE_TEST_TAG),
            color = NesTheme.colors.textSubtle,
            style = NesTypography.textSm
        )
    }
}

/**
 * Primary button for the in-app payment path; while loading is true the button shows its loading
 * state.
 */
@Composable
private fun IntegratedSharedModalityButton(
    text: String,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    NesButton(
        modifier = Modifier
            .testTag(SHARED_MODALITY_DETAILS_INTEGRATED_SHARED_MODALITY_BUTTON_TEST_TAG),
        text = text,
        onClick = onClick,
        loading = loading,
        type = NesButtonType.Primary
    )
}

/**
 * Primary button that opens the provider through the deeplink URLs; the external icon marks that
 * the action leaves this screen.
 */
@Composable
private fun GoToProvider(
    urls: DeeplinkUrls,
    text: String,
    interaction: SharedModalityDetailScreenInteraction
) {
    val context = LocalContext.current
    // Clicking does not resolve or open the URLs here; it hands the whole DeeplinkUrls to the
    // interaction, which picks the target.
    NesButton(
        modifier = Modifier
            .testTag(SHARED_MODALITY_DETAILS_GO_TO_PROVIDER_BUTTON_TEST_TAG),
        leadingIcon = getNesIcon(
            context = context,
            iconId = "external"
        ),
        text = text,
        onClick = {
            interaction.onDeeplinkClick(urls)
        },
        type = NesButtonType.Primary
    )
}

@Composable
@PreviewDayNight
fun SharedModalityDetailScreenScooterPreview() {
    NesTheme {
        PreviewScooter(SharedModalityDialog.None)
    }
}

/**
 * Same scooter model, but with the ride-disabled dialog requested, to preview the dialog over the
 * sheet.
 */
@Composable
@PreviewDayNight
fun SharedModalityDetailScreenScooterRideDisabledPreview() {
    PreviewScooter(SharedModalityDialog.RideDisabled)
}

/**
 * Car previews toggle between a registered plate, which shows a change-plate list button, and a
 * missing plate, which shows the add-plate message instead of the start button.
 */
@Composable
@PreviewDayNight
fun SharedModalityDetailScreenCarWithAddedLicensePlatePreview() {
    PreviewCar(true)
}

@Composable
@PreviewDayNight
fun SharedModalityDetailScreenCarWithoutAddedLicensePlatePreview() {
    PreviewCar(false)
}

@Composable
@PreviewDayNight
fun SharedModalityScreenParkingTeaserPreview() {
    NesTheme {
        ParkingTeaser()
    }
}

/**
 * Starts from TEST_SHARED_MODALITY_UI_MODEL and overrides only the fields this case needs; details
 * is empty, so the fact row renders nothing.
 */
@Composable
private fun PreviewCar(addedLicensePlate: Boolean) {
    NesTheme {
        SharedModalityDetailScreen(
            modifier = Modifier.padding(16.dp),
            endPadding = 48.dp,
            uiModel = TEST_SHARED_MODALITY_UI_MODEL.copy(
                tag = "Zone 1234",
                details = emptyList(),
                licensePlateInfo = LicensePlateUIModel(
                    licensePlate = if (addedLicensePlate){
                                        ResString.String("57POT9")
                                   }
                                   else{
                                        ResString.String("Unknown license plate")
                                    },
                    licensePlateMessageInline =
                        if (!addedLicensePlate) {
                            LicensePlateMessageInline(
                                label = ResString.String("Add your license plate"),
                                subText =
                                    ResString.String(
                                        "To start parking, we need the license plate of your vehicle.",
                                    ),
                                buttonLabel = ResString.String("Add license plate")
                            )
                        }
                        else {
                            // A null message lets ModalityDetails fall through to the payment
                            // ActionButton.
                            null
                        }
                ),
                providerName = "QPark",
                modalityName = "Parking zone",
                buttonUiModel = ButtonUiModel(
                    buttonText = ResString.String("Start parking"),
                    provider = "qpark",
                    buttonAction = ButtonAction.PaymentAction(
                        PaymentMethodsActionData(
                            poiId = "123456789",
                            externalId = "PRK",
                            sharedModalityProvider = SharedModalityProvider.MOVE_YOU,
                            name = "QPark"
                        )
                    ),
                    isLoading = false
                ),
                actionButtons = if (addedLicensePlate)
                                    listOf(
                                        ActionButtonUIModel(
                                            text = ResString.String("Change license plate"),
                                            buttonType = "tertiary",
                                            leadingIcon = "car",
                                            provider = "QPark",
                                            actionType = ActionType.CHANGE_LICENSE_PLATE
                                        )
                                    )
                                    else {
                                        // With no plate, no change-plate button is shown, so the
                                        // inline message is the only call to action.
                                        emptyList()
                                    },
                infoLinks = emptyList()
            ),
            distanceText = " • Neude 2 • 100 m",
            showSharedModalityDialog = SharedModalityDialog.None,
            interaction = SharedModalityDetailScreenInteraction()
        )
    }
}

/**
 * Scooter sample using an href action; the deeplink URLs are empty because the preview interaction
 * is default-constructed and never opens them.
 */
@Composable
private fun PreviewScooter(dialog: SharedModalityDialog) {
    NesTheme {
        SharedModalityDetailScreen(
            modifier = Modifier.padding(16.dp),
            endPadding = 48.dp,
            distanceText = "• 400 m",
            uiModel = TEST_SHARED_MODALITY_UI_MODEL.copy(
                tag = "Betsy",
                priceDetails = listOf("€ 1,00 starttarief", "€ 0,15 / minuut"),
                modalityName = "Elektrische Deelscooter",
                providerName = "Check",
                buttonUiModel = ButtonUiModel(
                    buttonText = ResString.String("Rent in Check-app"),
                    provider = "check",
                    buttonAction = ButtonAction.HrefAction(
                        DeeplinkUrls(
                            "",
                            ""
                        )
                    ),
                    isLoading = false
                ),
                details = listOf(
                    SharedModalitySpecification(
                        name = "Electric",
                        iconId = "drive-electric",
                        color = "text-subtle"
                    ),
                    SharedModalitySpecification(
                        name = "2",
                        iconId = "helmet",
                        color = "text-subtle"
                    ),
                    SharedModalitySpecification(
                        name = "45 km/h",
                        iconId = "speedometer",
                        color = "text-subtle"
                    )
                ),
                actionButtons = emptyList(),
                infoLinks = emptyList(),
            ),
            showSharedModalityDialog = dialog,
            interaction = SharedModalityDetailScreenInteraction()
        )
    }
}

/**
 * Informational message shown instead of the details block when the street-parking teaser flag is
 * set; it has no button, so it triggers no interaction.
 */
@Composable
private fun ParkingTeaser(modifier: Modifier = Modifier) {
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        label = stringResource(R.string.welnetia_detail_shared_modality_parking_teaser_label),
        modifier = modifier,
        subText = stringResource(R.string.welnetia_detail_shared_modality_parking_teaser_subtext),
    )
}
