/*
 * Renders the sticky footer of the configure-order screen and picks one of three bodies from a
 * ConfigureOrderScreenState: a single button when ordering is not possible, a retry button after a
 * price error, and otherwise a row with the price and the order button. ConfigureOrderFooter wraps
 * the body in NesStickyFooter with the caller's ScrollState, draws a divider, then hands off to
 * the private body composables. The caller supplies the text models and click callbacks. OrderBody
 * also sets what screen readers announce, using live regions for price updates and order
 * confirmation. The previews fix one state each, and ConfigureOrderFooterSkeleton draws the same
 * frame with only the divider.
 */
package nl.ns.feature.buytickets.ui.configureorder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderRetryButton
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTotalPrice
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.sheet.NesStickyFooter
import nl.ns.nessie.components.sheet.NesStickyFooterDefaults
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * The scrollState goes unchanged to NesStickyFooter. The screen state alone decides which body is
 * drawn, so price, orderButton and retryButton are always passed even when the chosen branch
 * ignores them. For example, retryButton is read only in the PriceError branch.
 */
@Composable
fun ConfigureOrderFooter(
    scrollState: ScrollState,
    price: ConfigureOrderTotalPrice,
    orderButton: Button,
    retryButton: ConfigureOrderRetryButton,
    configureOrderScreenState: ConfigureOrderScreenState,
    onOrderButtonClicked: () -> Unit,
    onRetryButtonClicked: () -> Unit,
    onOrderNotPossibleButtonClicked: () -> Unit
) {
    NesStickyFooter(
        modifier = Modifier.fillMaxWidth(),
        elevation = NesStickyFooterDefaults.elevation,
        distance = NesStickyFooterDefaults.distance,
        scrollState = scrollState,
        contentPadding = PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding)
    ) {
        Column {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.fillMaxWidth(),
            )
            // OrderNotPossible is matched by type because it carries its own button, and
            // PriceError is matched by equality. Every other state falls through to OrderBody,
            // which tells PriceLoading, PriceUnknown, PriceLoaded and OrderConfirming apart
            // itself.
            when {
                // Inside this branch configureOrderScreenState is smart-cast to OrderNotPossible,
                // so it can be passed straight in as possible.
                configureOrderScreenState is ConfigureOrderScreenState.OrderNotPossible -> OrderNotPossible(
                    possible = configureOrderScreenState,
                    onClick = onOrderNotPossibleButtonClicked
                )

                configureOrderScreenState == ConfigureOrderScreenState.PriceError ->
                    ErrorBody(retryButton, onRetryButtonClicked)

                else -> OrderBody(price, orderButton, configureOrderScreenState, onOrderButtonClicked)
            }
        }
    }
}

/**
 * The button text comes from the state's orderNotPossibleButton, not from orderButton. It uses the
 * same 16 dp horizontal and 12 dp vertical padding as the other bodies.
 */
@Composable
private fun OrderNotPossible(possible: ConfigureOrderScreenState.OrderNotPossible, onClick: () -> Unit) {
    NesButton(
        text = possible.orderNotPossibleButton.text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        type = NesButtonType.Primary,
        onClick = onClick
    )
}

@Composable
private fun ErrorBody(button: ConfigureOrderRetryButton, onRetryClick: () -> Unit) {
    // getNesIcon takes a Context plus the string nesIconId, so the Context is read from the
    // composition here.
    val context = LocalContext.current
    NesButton(
        text = button.text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        type = NesButtonType.Secondary,
        icon = getNesIcon(context, button.nesIconId),
        onClick = onRetryClick
    )
}

@Composable
private fun OrderBody(
    price: ConfigureOrderTotalPrice,
    button: Button,
    state: ConfigureOrderScreenState,
    onOrderClick: () -> Unit
) {
    // Both children get weight(1f), so the price area and the order button split the width
    // equally. For example, a 360 dp row minus 2 × 16 dp padding leaves 328 dp, so each gets 164
    // dp.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Merging descendants makes the label and the amount (or loader) one accessibility node,
        // so they are read as a single phrase.
        Row(
            modifier =
            Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) {
                    // The live region is set in every state except PriceLoading. Once the price
                    // area changes after loading, the screen reader announces the merged text
                    // assertively, and nothing is announced while loading.
                    if (state != ConfigureOrderScreenState.PriceLoading) {
                        liveRegion = LiveRegionMode.Assertive
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (state) {
                // While loading, the label is shown with a compact loader in place of an amount.
                ConfigureOrderScreenState.PriceLoading -> {
                    NesText(
                        text = price.text,
                        modifier = Modifier.padding(end = 8.dp),
                        style = NesTokens.typography.labelSM
                    )
                    NesLoader(size = NesLoaderSize.Compact)
                }

                // Only priceUnknownText is shown here, and priceInCents is ignored. If
                // priceUnknownText is null, the price area stays empty while the order button is
                // still drawn.
                ConfigureOrderScreenState.PriceUnknown -> {
                    price.priceUnknownText?.let {
                        NesText(
                            text = it,
                            modifier = Modifier.padding(end = 8.dp),
                            style = NesTokens.typography.labelSM
                        )
                    }
                }

                else -> {
                    // The remaining states, such as PriceLoaded and OrderConfirming, show the
                    // label and the amount. priceInCents is an integer count of cents (1250 in the
                    // previews) and goes to NesPrice as is.
                    NesText(
                        text = price.text,
                        modifier = Modifier.padding(end = 8.dp),
                        style = NesTokens.typography.labelSM
                    )
                    NesPrice(price.priceInCents)
                }
            }
        }

        // clearAndSetSemantics drops the semantics NesButton would set itself, so the block below
        // defines the button's whole accessibility node.
        NesButton(
            text = button.text,
            modifier =
            Modifier
                .weight(1f)
                .clearAndSetSemantics {
                    // While confirming, the node has no click action and no button role. It only
                    // announces the loading text assertively, and the description is empty if
                    // loadingContentScreenReaderText is null.
                    if (state == ConfigureOrderScreenState.OrderConfirming) {
                        liveRegion = LiveRegionMode.Assertive
                        contentDescription = button.loadingContentScreenReaderText ?: ""
                    } else {
                        // The click action has to be added again because clearAndSetSemantics
                        // removed NesButton's own. It calls the same onOrderClick used for touch,
                        // and returning true reports the action as handled.
                        onClick {
                            onOrderClick()
                            return@onClick true
                        }
                        // The role and description are restored by hand for the same reason, and
                        // the description uses the visible button text.
                        role = Role.Button
                        contentDescription = button.text
                    }
                },
            enabled = true,
            type = NesButtonType.Brand,
            isLoading = state == ConfigureOrderScreenState.OrderConfirming,
            onClick = onOrderClick
        )
    }
}

/**
 * Each preview uses the same sample texts and a price of 1250 cents, and changes only the screen
 * state.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderFooterPriceLoadedPreview() = NesTheme {
    ConfigureOrderFooter(
        scrollState = rememberScrollState(),
        price = ConfigureOrderTotalPrice(text = "Total", priceInCents = 1250, priceUnknownText = null),
        orderButton = Button(text = "Order", loadingContentScreenReaderText = "Ordering"),
        retryButton = ConfigureOrderRetryButton(text = "Try again", nesIconId = "refresh", loadingContentScreenReaderText = "Retrying"),
        configureOrderScreenState = ConfigureOrderScreenState.PriceLoaded,
        onOrderButtonClicked = {},
        onRetryButtonClicked = {},
        onOrderNotPossibleButtonClicked = {}
    )
}

@PreviewDayNight
@Composable
fun ConfigureOrderFooterPriceLoadingPreview() = NesTheme {
    ConfigureOrderFooter(
        scrollState = rememberScrollState(),
        price = ConfigureOrderTotalPrice(text = "Total", priceInCents = 1250, priceUnknownText = null),
        orderButton = Button(text = "Order", loadingContentScreenReaderText = "Ordering"),
        retryButton = ConfigureOrderRetryButton(text = "Try again", nesIconId = "refresh", loadingContentScreenReaderText = "Retrying"),
        configureOrderScreenState = ConfigureOrderScreenState.PriceLoading,
        onOrderButtonClicked = {},
        onRetryButtonClicked = {},
        onOrderNotPossibleButtonClicked = {}
    )
}

@PreviewDayNight
@Composable
fun ConfigureOrderFooterPriceUnknownPreview() = NesTheme {
    ConfigureOrderFooter(
        scrollState = rememberScrollState(),
        price = ConfigureOrderTotalPrice(text = "Total", priceInCents = 0, priceUnknownText = "Price unknown"),
        orderButton = Button(text = "Order", loadingContentScreenReaderText = "Ordering"),
        retryButton = ConfigureOrderRetryButton(text = "Try again", nesIconId = "refresh", loadingContentScreenReaderText = "Retrying"),
        configureOrderScreenState = ConfigureOrderScreenState.PriceUnknown,
        onOrderButtonClicked = {},
        onRetryButtonClicked = {},
        onOrderNotPossibleButtonClicked = {}
    )
}

@PreviewDayNight
@Composable
fun ConfigureOrderFooterErrorPreview() = NesTheme {
    ConfigureOrderFooter(
        scrollState = rememberScrollState(),
        price = ConfigureOrderTotalPrice(text = "Total", priceInCents = 1250, priceUnknownText = null),
        orderButton = Button(text = "Order", loadingContentScreenReaderText = "Ordering"),
        retryButton = ConfigureOrderRetryButton(text = "Try again", nesIconId = "refresh", loadingContentScreenReaderText = "Retrying"),
        configureOrderScreenState = ConfigureOrderScreenState.PriceError,
        onOrderButtonClicked = {},
        onRetryButtonClicked = {},
        onOrderNotPossibleButtonClicked = {}
    )
}

@PreviewDayNight
@Composable
fun ConfigureOrderFooterConfirmingPreview() = NesTheme {
    // In this state the price row is still drawn, and the order button shows its loading look
    // through isLoading.
    ConfigureOrderFooter(
        scrollState = rememberScrollState(),
        price = ConfigureOrderTotalPrice(text = "Total", priceInCents = 1250, priceUnknownText = null),
        orderButton = Button(text = "Order", loadingContentScreenReaderText = "Ordering"),
        retryButton = ConfigureOrderRetryButton(text = "Try again", nesIconId = "refresh", loadingContentScreenReaderText = "Retrying"),
        configureOrderScreenState = ConfigureOrderScreenState.OrderConfirming,
        onOrderButtonClicked = {},
        onRetryButtonClicked = {},
        onOrderNotPossibleButtonClicked = {}
    )
}

@PreviewDayNight
@Composable
fun ConfigureOrderFooterOrderNotPossiblePreview() = NesTheme {
    // OrderNotPossible carries its own button with a null loading text, and the price and
    // orderButton passed here are not drawn.
    ConfigureOrderFooter(
        scrollState = rememberScrollState(),
        price = ConfigureOrderTotalPrice(text = "Total", priceInCents = 1250, priceUnknownText = null),
        orderButton = Button(text = "Order", loadingContentScreenReaderText = "Ordering"),
        retryButton = ConfigureOrderRetryButton(text = "Try again", nesIconId = "refresh", loadingContentScreenReaderText = "Retrying"),
        configureOrderScreenState = ConfigureOrderScreenState.OrderNotPossible(
            orderNotPossibleButton = Button(text = "Back", loadingContentScreenReaderText = null)
        ),
        onOrderButtonClicked = {},
        onRetryButtonClicked = {},
        onOrderNotPossibleButtonClicked = {}
    )
}

@PreviewDayNight
@Composable
fun ConfigureOrderFooterSkeletonPreview() = NesTheme {
    // The skeleton preview needs only a ScrollState.
    ConfigureOrderFooterSkeleton(scrollState = rememberScrollState())
}

/**
 * Builds the same sticky footer frame and divider as ConfigureOrderFooter but with no body, so it
 * needs no price, buttons, state or callbacks.
 */
@Composable
fun ConfigureOrderFooterSkeleton(
    scrollState: ScrollState
) {
    NesStickyFooter(
        modifier = Modifier.fillMaxWidth(),
        elevation = NesStickyFooterDefaults.elevation,
        distance = NesStickyFooterDefaults.distance,
        scrollState = scrollState,
        contentPadding = PaddingValues(vertical = NesStickyFooterDefaults.verticalPadding)
    ) {
        Column {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
