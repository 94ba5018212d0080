/*
 * Renders the shared-modality bottom sheet content and its front sheet from a view model resolved
 * through Koin. The outer composable obtains the view model, a link opener and the hosting
 * activity, then passes them to the content composable. The content composable collects one-off
 * navigation flows in launched effects and observes the view model's UI state. Once detail data
 * exists, it shows the detail screen and possibly an update-app dialog, and it drives the shared
 * front sheet through FrontSheet. FrontSheet picks the sheet's content, footer and visibility from
 * the current content state, and user actions flow back to the view model or to the bottom sheet's
 * navigation callback.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.compose.dialogs.UnsupportedFeatureDialog
import nl.ns.component.common.playservices.openPlayStore
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.fundamentals.localBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.AddLicensePlate
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.LicensePlateInteraction
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.NoAvailablePaymentOptions
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentOptions
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentOptionsFooter
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentOptionsInteraction
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.toPaymentMethodUIInfo
import nl.ns.feature.welnetia.util.WelneTiaLinkOpener
import nl.ns.feature.sharedmodality.WelneTiaSharedModalityViewModel
import nl.ns.feature.welnetia.sharedmodality.find.SharedModalityDetailScreen
import nl.ns.feature.welnetia.sharedmodality.find.SharedModalityDetailScreenInteraction
import nl.ns.feature.welnetia.sharedmodality.find.SharedModalityUiModel
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.sharedmodality.domain.common.LinkData
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

@Composable
internal fun WelneTiaBottomSheetSharedModality(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    frontSheetState: FrontSheetState,
    setMessageToastInteraction: (MessageToastInteraction?) -> Unit,
) {
    // KoinAndroidContext provides the Koin context that koinViewModel and currentKoinScope read
    // inside this block.
    KoinAndroidContext {
        val viewmodel: WelneTiaSharedModalityViewModel = koinViewModel()
        val scope = currentKoinScope()
        // The link opener is remembered per scope, so it is looked up again only when the Koin
        // scope changes, not on every recomposition.
        val linkOpener = remember(scope) { scope.get<WelneTiaLinkOpener>() }
        // The cast throws a ClassCastException if the local context is not a ComponentActivity,
        // and both collectors below depend on this activity.
        val activity = LocalContext.current as ComponentActivity
        WelneTiaBottomSheetSharedModalityContent(
            bottomSheetInteraction = bottomSheetInteraction,
            frontSheetState = frontSheetState,
            setMessageToastInteraction = setMessageToastInteraction,
            viewModel = viewmodel,
            linkOpener = linkOpener,
            activity = activity,
        )
    }
}

/**
 * Takes every dependency as a parameter and does no Koin lookup of its own.
 */
@Composable
internal fun WelneTiaBottomSheetSharedModalityContent(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    frontSheetState: FrontSheetState,
    setMessageToastInteraction: (MessageToastInteraction?) -> Unit,
    viewModel: WelneTiaSharedModalityViewModel,
    linkOpener: WelneTiaLinkOpener,
    activity: ComponentActivity,
) {
    // The effect is keyed on Unit, so collection starts once when this enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.bookingContextForOnboarding.collect(BookingContextCollector(activity))
    }
    // URL events get a separate effect because collect suspends until its flow completes, and
    // sharing one effect would stop the second flow from being collected while the first runs.
    LaunchedEffect(Unit) {
        viewModel.urlToOpen.collect(UrlDestinationCollector(activity, linkOpener))
    }
    // Starts as None, so the front sheet stays hidden until the view model emits a content state.
    val frontSheetUIContentState: WelneTiaSharedModalityViewModel.FrontSheetUIContentState by viewModel.frontSheetUIContentState.collectAsState(
        initial = WelneTiaSharedModalityViewModel.FrontSheetUIContentState.None,
    )
    val showDialog by viewModel.showDialog.collectAsState(SharedModalityDialog.None)
    // Stays null until the LiveData holds a value, and while it is null none of the detail UI
    // below is composed.
    val modalityUiDetails by viewModel.modalityUiDetails.observeAsState()
    val distanceToPoiText by viewModel.distanceToPoiText.observeAsState("")
    // This runs on every recomposition rather than in an effect, and it forwards null while no
    // details are loaded.
    setMessageToastInteraction(modalityUiDetails?.messageToastInteraction)

    val isFrontSheetVisible = frontSheetState.isFrontSheetVisible

    // Back presses are intercepted only while the front sheet is visible, and they close the sheet
    // through the view model instead of going back.
    BackHandler(isFrontSheetVisible) {
        viewModel.onFrontSheetCloseClicked()
    }

    modalityUiDetails?.let { model ->
        val paymentOptionsInteraction = PaymentOptionsInteraction(
            viewModel::onSelectedPaymentCardChanged,
            bottomSheetInteraction.onNavigateTo,
            viewModel::onFrontSheetCloseClicked,
            viewModel::onStartMyRideButtonInPaymentScreenClicked,
            viewModel::onOpenPaymentMethodsDeeplink,
        )
        val addLicensePlateInteraction = LicensePlateInteraction(
            viewModel::onFrontSheetCloseClicked,
            viewModel::onLicensePlateChanged,
        )
        // FrontSheet gets both interactions, and its hide handling uses the license plate close
        // callback, which points to the same onFrontSheetCloseClicked as the payment one.
        FrontSheet(
            frontSheetUIContentState,
            frontSheetState,
            model,
            paymentOptionsInteraction,
            addLicensePlateInteraction,
        )

        // Info links go through the same openDeeplink call as deeplinks, with their type wrapped
        // in LinkData. The update button opens the Play Store page for this app's own package
        // name.
        SharedModalityDetailScreen(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag(NEARBY_ME_BOTTOM_SHEET_SHARED_MODALITY_TEST_TAG),
            contentPadding = localBottomSheetHeaderEndPadding.current,
            uiModel = model,
            distanceText = distanceToPoiText,
            showSharedModalityDialog = showDialog,
            interaction = SharedModalityDetailScreenInteraction(
                onDeeplinkClick = {
                    viewModel.openDeeplink(it)
                },
                onInfoLinkClick = {
                    viewModel.openDeeplink(
                        it.url.uri,
                        LinkData(it.type),
                    )
                },
                onIntegratedSharedModalityButtonClick = {
                    viewModel.onStartMyRideButtonInPaymentScreenClicked(it)
                },
                onPaymentMethodButtonClick = {
                    viewModel.showPaymentMethods()
                },
                onUpdateAppButtonClick = {
                    activity.openPlayStore(activity.packageName)
                },
                onHideDialog = {
                    viewModel.hideDialog(it)
                },
                onActionButtonClick = {
                    viewModel.onActionButtonClick(it)
                },
                onNavigateTo = {
                    bottomSheetInteraction.onNavigateTo(it)
                },
                onAddLicensePlateClick = {
                    viewModel.onAddLicensePlateButtonClick()
                },
            ),
        )
        // Both dialog buttons clear the UpdateApp dialog in the view model, and confirm also opens
        // this app's Play Store page.
        if (showDialog == SharedModalityDialog.UpdateApp) {
            UnsupportedFeatureDialog(
                onConfirmPressed = {
                    viewModel.hideDialog(SharedModalityDialog.UpdateApp)
                    activity.openPlayStore(activity.packageName)
                },
                onDismissPressed = {
                    viewModel.hideDialog(SharedModalityDialog.UpdateApp)
                },
            )
        }
    }
}

/**
 * Pushes content into the shared FrontSheetState as a side effect of composition rather than
 * drawing UI itself, and it runs again on each recomposition of the parent while details exist.
 */
@Composable
private fun FrontSheet(
    frontSheetUIContentState: WelneTiaSharedModalityViewModel.FrontSheetUIContentState,
    frontSheetState: FrontSheetState,
    model: SharedModalityUiModel,
    paymentOptionsInteraction: PaymentOptionsInteraction,
    licensePlateInteraction: LicensePlateInteraction,
) {
    val isFrontSheetVisible = frontSheetState.isFrontSheetVisible

    // Once the sheet has been hidden while it still shows content, report it as closed
    LaunchedEffect(isFrontSheetVisible) {
        // Visibility is read again inside the effect. Because the effect is keyed only on
        // visibility, the content state it checks is the one captured when visibility last
        // changed.
        if (!frontSheetState.isFrontSheetVisible && frontSheetUIContentState != WelneTiaSharedModalityViewModel.FrontSheetUIContentState.None) {
            licensePlateInteraction.onCloseButtonClicked()
        }
    }

    // Each showing branch sets the content before calling showFrontSheet(true), so the sheet is
    // not revealed with the previous state's content.
    when (frontSheetUIContentState) {
        is WelneTiaSharedModalityViewModel.FrontSheetUIContentState.PaymentMethodsReceived -> {
            val paymentMethodsInfo =
                frontSheetUIContentState.paymentMethodsInfo.map { it.toPaymentMethodUIInfo() }
            frontSheetState.frontSheetContent {
                PaymentOptions(paymentMethodsInfo, model.providerName, paymentOptionsInteraction)
            }
            frontSheetState.frontSheetFooterContent {
                PaymentOptionsFooter(paymentOptionsInteraction, paymentMethodsInfo)
            }
            frontSheetState.showFrontSheet(true)
        }

        is WelneTiaSharedModalityViewModel.FrontSheetUIContentState.NoAvailablePaymentMethods -> {
            frontSheetState.frontSheetContent {
                NoAvailablePaymentOptions(
                    frontSheetUIContentState.emptyListMessage,
                    paymentOptionsInteraction,
                )
            }
            // The footer is cleared here so that a footer set earlier by PaymentMethodsReceived
            // does not stay under the empty-list message.
            frontSheetState.frontSheetFooterContent {}
            frontSheetState.showFrontSheet(true)
        }

        is WelneTiaSharedModalityViewModel.FrontSheetUIContentState.AddLicensePlate -> {
            frontSheetState.frontSheetContent {
                AddLicensePlate(licensePlateInteraction)
            }
            frontSheetState.showFrontSheet(true)
        }

        WelneTiaSharedModalityViewModel.FrontSheetUIContentState.None -> {
            // The sheet is hidden first and its content is cleared afterwards.
            frontSheetState.showFrontSheet(false)
            frontSheetState.frontSheetContent {}
        }
    }
}

/**
 * Set on the detail screen's modifier so that UI tests can find it.
 */
const val NEARBY_ME_BOTTOM_SHEET_SHARED_MODALITY_TEST_TAG = "nearby_me_bottom_sheet_shared_modality"
