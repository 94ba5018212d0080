/*
 * Shows a shared-modality detail inside a bottom sheet and carries out the navigation its view
 * model asks for. The entry composable resolves the view model, link opener and activity from Koin
 * and the composition locals, then passes them to the content composable. The content composable
 * collects the view model's onboarding and URL flows in long-lived effects and observes its state.
 * It also fills and opens a front sheet for payment options, and sends user actions back to the
 * view model. When the content leaves composition, the selected location is deselected.
 */
package nl.ns.android.welnetia.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import nl.ns.android.welnetia.tray.sharedmodality.WelneTiaSharedModalityViewModel
import nl.ns.android.sharedmodality.onboarding.PreRideActivity
import nl.ns.component.common.compose.dialogs.UnsupportedFeatureDialog
import nl.ns.component.common.playservices.openPlayStore
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.feature.welnetia.bottomsheet.fundamentals.localBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.NoAvailablePaymentOptions
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentOptions
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentOptionsFooter
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentOptionsInteraction
import nl.ns.feature.sharedmodality.common.util.SharedModalityLinkOpener
import nl.ns.feature.sharedmodality.find.SharedModalityDetailScreen
import nl.ns.feature.sharedmodality.find.SharedModalityDetailScreenInteraction
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.common.LinkData
import nl.ns.welnetia.domain.model.InfoLink
import nl.ns.welnetia.domain.model.UrlType
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Resolves dependencies at the call site and passes them to the content composable, so the content
 * itself never looks anything up.
 */
@Composable
fun WelneTiaBottomSheetSharedModality(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    frontSheetState: FrontSheetState,
    sheetExpanded: Boolean,
) {
    // Gives Koin's compose helpers the application's Koin context, which koinViewModel and
    // koinInject below need to resolve anything.
    KoinAndroidContext {
        // Requires a ViewModelStoreOwner in the composition, or checkNotNull throws
        // IllegalStateException with the given message. It also requires the local context to be a
        // ComponentActivity, or the cast throws.
        WelneTiaBottomSheetSharedModalityContent(
            bottomSheetInteraction = bottomSheetInteraction,
            frontSheetState = frontSheetState,
            sheetExpanded = sheetExpanded,
            viewModel = koinViewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }),
            linkOpener = koinInject<SharedModalityLinkOpener>(),
            activity = LocalContext.current as ComponentActivity,
        )
    }
}

@Composable
fun WelneTiaBottomSheetSharedModalityContent(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    frontSheetState: FrontSheetState,
    sheetExpanded: Boolean,
    viewModel: WelneTiaSharedModalityViewModel,
    linkOpener: SharedModalityLinkOpener,
    activity: ComponentActivity,
) {
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves, not restarted on recomposition.
    LaunchedEffect(Unit) {
        // Null emissions are skipped, so only a pending onboarding with a type and booking context
        // launches the pre-ride flow.
        viewModel.startOnboarding.collect { pendingOnboarding ->
            if (pendingOnboarding != null) {
                PreRideActivity.navigateTo(
                    activity, pendingOnboarding.sharedModalityType, pendingOnboarding.bookingContext
                )
            }
        }
    }

    LaunchedEffect(Unit) {
        // Each destination subtype chooses how the URL is opened: with a fallback, in the browser,
        // or through the link opener with analytics data.
        viewModel.urlToOpen.collect { urlDestination ->
            when (urlDestination) {
                is WelneTiaSharedModalityViewModel.UrlDestination.UrlWithFallback -> activity.openUrlWithFallback(
                    urlDestination
                )

                is WelneTiaSharedModalityViewModel.UrlDestination.Url -> BrowserIntentUtil.openBrowser(
                    activity, urlDestination.url, true
                )

                is WelneTiaSharedModalityViewModel.UrlDestination.UrlWithAnalyticsData -> {
                    // Only HREF links go through the analytics-logging href path; every other
                    // UrlType is opened as a deeplink.
                    if (urlDestination.linkData.type == UrlType.HREF) {
                        linkOpener.openHrefAndLogAnalytics(
                            activity, urlDestination.url, urlDestination.linkData
                        )
                    } else {
                        linkOpener.openDeeplink(activity, urlDestination.url, urlDestination.linkData)
                    }
                }
            }
        }
    }

    // Runs the deselect only on disposal, so the view model's selection is cleared whenever this
    // content leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.deselectLocation()
        }
    }

    // Shows Idle until the flow first emits, which leaves the front sheet untouched.
    val paymentMethodsState by viewModel.paymentMethods.collectAsState(WelneTiaSharedModalityViewModel.PaymentUiState.Idle)
    val hasEligibilitySharedModality by viewModel.showRideDisabledDialog.collectAsState(false)
    // Stays null until the LiveData has a value, and nothing below renders until then.
    val modality = viewModel.modalityDetails.observeAsState().value
    // Starts as an empty string until the first distance text arrives.
    val distanceToPoiText = viewModel.distanceToPoiText.observeAsState("").value
    // Remembered so the same snackbar host survives recompositions.
    val scaffoldState = remember { SnackbarHostState() }
    val showUpdateAppDialog = viewModel.showUpdateAppDialog.collectAsState(false).value

    // Keeps the front sheet's visibility and the view model's payment-method request in step, so
    // the two cannot diverge through this path.
    val togglePaymentOptions: (Boolean) -> Unit = { showPaymentOptions ->
        frontSheetState.showFrontSheet(showPaymentOptions)
        viewModel.showPaymentMethods(showPaymentOptions)
    }

    // Back closes the payment options only while the front sheet is visible. Otherwise the handler
    // is disabled and back reaches other handlers.
    BackHandler(enabled = frontSheetState.isFrontSheetVisible) {
        togglePaymentOptions(false)
    }

    // Guards the whole sheet body, so a null modality renders nothing at all.
    modality?.let { modality ->
        with(frontSheetState) {
            // Rebuilt on each recomposition, and shared by the payment list, its footer and the
            // empty-state content.
            val paymentOptionsInteraction = PaymentOptionsInteraction(
                onSelectedCardChanged = viewModel::onSelectedPaymentCardChanged,
                onNavigateTo = bottomSheetInteraction.onNavigateTo,
                onCloseTrigger = viewModel::onPaymentMethodsCloseClicked,
                showPaymentMethod = togglePaymentOptions,
                onModalityActionRequested = viewModel::onIntegratedSharedModalityButtonClicked,
                onAddPaymentMethod = viewModel::onOpenPaymentMethodsDeeplink
            )
            // Only the received and no-methods states set content and open the front sheet; any
            // other state leaves it as it is. The explicit casts below are needed because a
            // delegated property does not smart-cast.
            if (paymentMethodsState is WelneTiaSharedModalityViewModel.PaymentUiState.PaymentMethodsReceived) {
                val realPaymentMethodsState =
                    paymentMethodsState as WelneTiaSharedModalityViewModel.PaymentUiState.PaymentMethodsReceived
                frontSheetContent {
                    PaymentOptions(
                        paymentMethods = realPaymentMethodsState.paymentMethodsInfo,
                        modalityProviderName = modality.providerName,
                        paymentOptionsInteraction = paymentOptionsInteraction,
                    )
                }

                frontSheetFooterContent {
                    PaymentOptionsFooter(paymentOptionsInteraction)
                }

                // Runs on every recomposition in which methods are received, so the front sheet is
                // reopened for as long as the view model reports this state.
                showFrontSheet(true)
            } else if (paymentMethodsState is WelneTiaSharedModalityViewModel.PaymentUiState.NoAvailablePaymentMethods) {
                val realState =
                    paymentMethodsState as WelneTiaSharedModalityViewModel.PaymentUiState.NoAvailablePaymentMethods
                frontSheetContent {
                    NoAvailablePaymentOptions(
                        emptyListMessage = realState.emptyListMessage,
                        paymentOptionsInteraction = paymentOptionsInteraction
                    )
                }

                frontSheetFooterContent {
                    //Noop
                }

                showFrontSheet(true)
            }

            // Passes all detail-screen callbacks through the interaction object below, and most of
            // them forward straight to the view model.
            SharedModalityDetailScreen(
                modifier = Modifier.padding(horizontal = 16.dp),
                detailsScreenHeaderEndPadding = localBottomSheetHeaderEndPadding.current,
                uiState = modality,
                distanceToPoiText = distanceToPoiText,
                sheetExpanded = sheetExpanded,
                hasEligibilitySharedModality = hasEligibilitySharedModality,
                interaction = object : SharedModalityDetailScreenInteraction {
                    override fun onInfoLinkClick(infoLink: InfoLink) {
                        // Pairs the link's URL with its type and analytics values, so both reach
                        // the view model together.
                        viewModel.openDeeplink(
                            infoLink.url,
                            LinkData(infoLink.type, infoLink.analyticsValues)
                        )
                    }

                    override fun onDeeplinkClick(deeplinkUrls: DeeplinkUrls) {
                        viewModel.openDeeplink(deeplinkUrls)
                    }

                    override fun onEligibilityButtonClick(
                        provider: String, deeplinkUrls: DeeplinkUrls
                    ) {
                        // Prefers the primary link, then the fallback, then an empty string. For
                        // example, link null and fallback "b" gives "b".
                        viewModel.onEligibilityButtonClick(
                            provider, deeplinkUrls.link ?: deeplinkUrls.fallbackLink ?: ""
                        )
                    }

                    override fun onHideRideDisabledDialog() {
                        viewModel.onHideRideDisabledDialog()
                    }

                    override fun onIntegratedSharedModalityButtonClick() {
                        viewModel.onIntegratedSharedModalityButtonClicked()
                    }

                    override fun onPaymentMethodButtonClick() {
                        viewModel.showPaymentMethods(true)
                    }

                    override fun onUpdateAppButtonClick() {
                        // Opens the Play Store listing for this app's own package name.
                        activity.openPlayStore(activity.packageName)
                    }
                },
                snackbarHostState = scaffoldState
            )

            // The positive button hides the dialog before opening the store. The negative button
            // only hides it.
            if (showUpdateAppDialog) {
                UnsupportedFeatureDialog(
                    onPositiveButtonClick = {
                        viewModel.hideUpdateAppDialog()
                        activity.openPlayStore(activity.packageName)
                    },
                    onNegativeButtonClick = viewModel::hideUpdateAppDialog
                )
            }
        }
    }
}

/**
 * An implicit view intent with no target package, so the system chooses the handler. startActivity
 * throws when no activity can handle the URI.
 */
private fun Activity.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    startActivity(intent)
}

private fun Activity.openUrlWithFallback(urlWithFallback: WelneTiaSharedModalityViewModel.UrlDestination.UrlWithFallback) {
    // Any exception thrown while opening the primary URL, such as no handler for it, makes the
    // fallback URL open in the browser instead.
    try {
        openUrl(urlWithFallback.url)
    } catch (e: Exception) {
        BrowserIntentUtil.openBrowser(this, urlWithFallback.fallbackUrl)
    }
}
