/*
 * Shows the confirmation page after an order is placed. The screen composable gets a Koin view
 * model built from the order id and number, observes its explainer state and loads a Lottie
 * animation, then hosts the content in a scaffold with an optional bottom sheet. The content
 * composable holds no state and stacks header, inline message, ticket link, order summary and
 * promotion in one scrolling column. User actions flow from those sections through the interaction
 * callbacks back into the view model.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffoldWithBottomSheet
import nl.ns.feature.buytickets.ui.common.ExplainerBottomSheet
import nl.ns.feature.buytickets.ui.common.InlineMessage
import nl.ns.feature.buytickets.ui.common.OrderSummarySection
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.OrderConfirmationScreen
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_CONFIRMATION_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER
import nl.ns.nessie.theme.NesTheme
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun OrderConfirmationScreen(
    orderId: OrderId,
    orderNumber: OrderNumber,
    orderConfirmationScreen: OrderConfirmationScreen,
) {
    // The order id and number are handed to the view model's Koin definition as creation
    // parameters, so that definition must accept exactly these two values in this order.
    val model: OrderConfirmationViewModel = koinViewModel {
        parametersOf(orderId, orderNumber)
    }

    // Collection runs only while the lifecycle is at least started. A null value means no
    // explainer sheet is shown.
    val explainerState by model.explainer.collectAsStateWithLifecycle()

    // The composition is null until the raw animation resource has loaded, and the content must
    // handle that.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.order_confirmation_animation)
    )

    BuyTicketsScaffoldWithBottomSheet(
        title = stringResource(R.string.order_confirmation_screen_title),
        onCloseClick = model::onNavigationCloseClick,
        onExplainerBottomSheetClose = model::onExplainerBottomSheetClose,
        explainerBottomSheetContent = if (explainerState != null) {
            {
                // The delegated state cannot be smart cast, so the lambda checks it for null again
                // and draws nothing if it has turned null.
                explainerState?.let {
                    ExplainerBottomSheet(
                        explainer = it,
                        onCloseClicked = model::onExplainerBottomSheetClose
                    )
                }
            }
        } else {
            // Passing null rather than an empty lambda lets the scaffold tell that there is no
            // sheet to show.
            null
        }
    ) {
        // Each callback in the interaction holder is bound to a view model method, so every action
        // in the content reaches the model.
        OrderConfirmationContent(
            orderConfirmationScreen = orderConfirmationScreen,
            composition = composition,
            orderConfirmationInteraction = OrderConfirmationInteraction(
                onGoToMyTicketsClicked = model::onGoToMyTicketsClicked,
                onPromotionLinkClicked = model::onPromotionLinkClicked,
                onExplainerClicked = model::onExplainerClicked
            )
        )
    }
}

/**
 * The preview draws only the content with test data, a null animation and a default interaction,
 * so no view model or Koin setup is needed.
 */
@PreviewDayNight
@Composable
fun OrderConfirmationScreenPreview() {
    NesTheme {
        OrderConfirmationContent(
            orderConfirmationScreen = TEST_ORDER_CONFIRMATION_SCREEN,
            composition = null,
            orderConfirmationInteraction = OrderConfirmationInteraction()
        )
    }
}

@PreviewDayNight
@Composable
fun OrderConfirmationScreenWithoutCarrierPreview() {
    NesTheme {
        OrderConfirmationContent(
            orderConfirmationScreen = TEST_ORDER_CONFIRMATION_SCREEN.copy(orderSummary = TEST_ORDER_SUMMARY_WITHOUT_CARRIER),
            composition = null,
            orderConfirmationInteraction = OrderConfirmationInteraction()
        )
    }
}

/**
 * Scroll state is the only state kept here. Everything else comes from the parameters, which is
 * why the previews can call this directly.
 */
@Composable
internal fun OrderConfirmationContent(
    orderConfirmationScreen: OrderConfirmationScreen,
    composition: LottieComposition?,
    orderConfirmationInteraction: OrderConfirmationInteraction,
) {
    // Padding is applied after verticalScroll, so it sits inside the scrolling content and scrolls
    // along with it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimatedHeader(
            modifier = Modifier.padding(bottom = 24.dp),
            title = orderConfirmationScreen.title,
            composition = composition
        )
        // The 48 dp bottom padding here and on the next two sections sets the same gap between
        // sections.
        InlineMessage(
            modifier = Modifier.padding(bottom = 48.dp),
            inlineMessage = orderConfirmationScreen.inlineMessage
        )
        MyTicketSection(
            modifier = Modifier.padding(bottom = 48.dp),
            myTickets = orderConfirmationScreen.myTickets,
            onGoToMyTicketsClicked = { orderConfirmationInteraction.onGoToMyTicketsClicked() }
        )
        OrderSummarySection(
            modifier = Modifier.padding(bottom = 48.dp),
            orderSummary = orderConfirmationScreen.orderSummary,
            onExplainerClicked = orderConfirmationInteraction.onExplainerClicked
        )
        // The argument passed to the promotion link callback is forwarded unchanged to the
        // interaction holder.
        PromotionSection(
            promotionSection = orderConfirmationScreen.promotionSection,
            onPromotionLinkClicked = { orderConfirmationInteraction.onPromotionLinkClicked(it) }
        )
    }
}
