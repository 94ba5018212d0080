/*
 * Shows the screen for an order that is being processed. The screen takes a view model from Koin,
 * built from the order id, order number and optional texts. It watches that view model's state
 * while the lifecycle is active and blocks the system back action. It also loads a looping Lottie
 * animation and lays out the content for the current state: a loader, the order texts, or a
 * generic error with retry and close actions. The previews call the stateless content function
 * directly, with a fixed state and no animation.
 */
package nl.ns.feature.buytickets.ui.processorder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun BuyTicketsProcessOrderScreen(
    texts: ProcessOrderScreenTexts?,
    orderId: OrderId,
    orderNumber: OrderNumber,
) {
    // The three values go to the view model's Koin definition as injection parameters; texts may
    // be null here and is passed on unchanged.
    val viewModel = koinViewModel<BuyTicketsProcessOrderViewModel> {
        parametersOf(
            orderId,
            orderNumber,
            texts
        )
    }

    // Collection pauses while the lifecycle is below STARTED, and each new state emitted by the
    // view model recomposes this screen.
    val state: BuyTicketsProcessOrderViewModel.State by viewModel.state.collectAsStateWithLifecycle()

    // The empty handler swallows every back press, so the user cannot navigate away with back
    // while the order is processing; leaving goes through the view model's close callback.
    BackHandler(onBack = ::doNothing)

    // The composition stays null while the raw resource is loading, and the content then simply
    // omits the animation.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.process_order_animation))

    BuyTicketsScaffold {
        BuyTicketsProcessOrderContent(
            state = state,
            composition = composition,
            onRetry = viewModel::onTryAgainClicked,
            onClose = viewModel::onCloseScreenClicked
        )
    }
}

@Composable
internal fun BuyTicketsProcessOrderContent(
    state: BuyTicketsProcessOrderViewModel.State,
    composition: LottieComposition?,
    onRetry: () -> Unit,
    onClose: () -> Unit,
) {
    // The two weighted children share the height left after the padding in a 1:2 ratio. For
    // example, 600dp remaining gives the animation box 200dp and the text column 400dp, with the
    // column's 32dp top padding counted inside its share.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The box takes its weighted space even when there is no composition yet, so the texts do
        // not jump when the animation appears.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            if (composition != null) {
                // The animation loops forever and plays backwards on every other pass; Fit keeps
                // its aspect ratio inside the box.
                LottieAnimation(
                    modifier = Modifier
                        .testTag(PROCESS_ORDER_ANIMATION_TEST_TAG),
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    reverseOnRepeat = true,
                    contentScale = ContentScale.Fit
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .weight(2f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            when (state) {
                is BuyTicketsProcessOrderViewModel.State.Loading -> NesLoader()

                is BuyTicketsProcessOrderViewModel.State.Content -> {
                    // The title and body come from the texts carried in the Content state.
                    TitleDescriptionSection(
                        title = state.screenTexts.title,
                        description = state.screenTexts.text
                    )
                }

                is BuyTicketsProcessOrderViewModel.State.Error -> {
                    // The error state carries no texts, so the generic error strings from
                    // resources are shown instead.
                    TitleDescriptionSection(
                        title = stringResource(id = R.string.generic_error_title),
                        description = stringResource(id = R.string.generic_error_message)
                    )

                    // The spacer fills the column's leftover height, which pushes the two buttons
                    // to the bottom of the text area.
                    Spacer(modifier = Modifier.weight(1f))

                    // Retry is forwarded to the view model's onTryAgainClicked through the screen.
                    NesButton(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = stringResource(id = R.string.generic_error_button_text),
                        onClick = onRetry
                    )

                    NesLinkButton(
                        text = stringResource(id = R.string.generic_error_button_close_screen),
                        onClick = onClose
                    )
                }
            }
        }
    }
}

@Composable
private fun TitleDescriptionSection(title: String, description: String) {
    Column(
        modifier = Modifier.semantics { assertiveLiveRegion() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        NesText(
            modifier = Modifier.padding(bottom = 24.dp),
            text = title,
            style = NesTokens.typography.heading2,
            textAlign = TextAlign.Center
        )

        NesText(
            text = description,
            style = NesTokens.typography.bodyDefault,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * UI tests use this tag to find the animation node, which exists only when a composition has been
 * loaded.
 */
internal const val PROCESS_ORDER_ANIMATION_TEST_TAG = "PROCESS_ORDER_ANIMATION_TEST_TAG"

/**
 * Each preview renders one state with composition set to null, so no animation resource is needed
 * to draw it.
 */
@PreviewDayNight
@Composable
fun BuyTicketsProcessOrderScreenPreview() {
    NesTheme {
        BuyTicketsScaffold {
            BuyTicketsProcessOrderContent(
                state = BuyTicketsProcessOrderViewModel.State.Content(
                    screenTexts = ProcessOrderScreenTexts(
                        title = "Titel : BuyTicketsProcessOrderScreenPreview",
                        text = "Text : BuyTicketsProcessOrderScreenPreview"
                    )
                ),
                composition = null,
                onRetry = {},
                onClose = {}
            )
        }
    }
}

@PreviewDayNight
@Composable
fun BuyTicketsProcessOrderScreenPreviewLoading() {
    NesTheme {
        BuyTicketsScaffold {
            BuyTicketsProcessOrderContent(
                state = BuyTicketsProcessOrderViewModel.State.Loading,
                composition = null,
                onRetry = {},
                onClose = {}
            )
        }
    }
}

@PreviewDayNight
@Composable
fun BuyTicketsProcessOrderScreenPreviewError() {
    NesTheme {
        BuyTicketsScaffold {
            BuyTicketsProcessOrderContent(
                state = BuyTicketsProcessOrderViewModel.State.Error,
                composition = null,
                onRetry = {},
                onClose = {}
            )
        }
    }
}

/**
 * This function is passed by reference as the back handler, which makes back presses have no
 * effect.
 */
private fun doNothing() {
    // do nothing. intentional blank
}

/**
 * Used inside the semantics block of TitleDescriptionSection to mark that node as an assertive
 * live region.
 */
private fun SemanticsPropertyReceiver.assertiveLiveRegion() {
    liveRegion = LiveRegionMode.Assertive
}
