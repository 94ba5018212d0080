/*
 * Renders a purchased-ticket order summary as one full-width tile: a heading, then a fixed
 * vertical stack of sections for route, travel dates, receipt, email, passengers, order details
 * and total price, separated by dividers. Data flows one way, from the OrderSummary model down
 * into private composables that only read it. The single path back out is onExplainerClicked,
 * which the route title and date validity rows call with their Explainer when tapped. Optional
 * parts appear only when their model field is non-null. Three previews render full, alternative
 * and minimal summaries.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.CoTravelCode
import nl.ns.lib.buytickets.domain.model.CustomerEmail
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.OrderDetails
import nl.ns.lib.buytickets.domain.model.OrderSummary
import nl.ns.lib.buytickets.domain.model.Passengers
import nl.ns.lib.buytickets.domain.model.Receipt
import nl.ns.lib.buytickets.domain.model.Route
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER
import nl.ns.lib.buytickets.domain.model.TotalPrice
import nl.ns.lib.buytickets.domain.model.TravelDate
import nl.ns.lib.buytickets.domain.model.TravelDates
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.text.NesTextWithIcon
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDensity
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun OrderSummarySection(
    modifier: Modifier = Modifier,
    orderSummary: OrderSummary,
    onExplainerClicked: (Explainer) -> Unit,
) {
    NesTileContainer(
        modifier = modifier.fillMaxWidth(),
        density = NesTileContainerDensity.Custom(0.dp),
    ) {
        // Inside this scope title, travelDates, receipt, customerEmail, passengers and totalPrice
        // are read from orderSummary unqualified; route and orderDetails are still written as
        // orderSummary.route and orderSummary.orderDetails, which are the same values.
        with(orderSummary) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesHeading(
                    title, style = NesTokens.typography.heading3,
                    color = NesTokens.colors.contentTextDefault
                )
                NesDivider(NesDividerType.Default, modifier = Modifier.padding(vertical = 16.dp))
                // The route and its trailing divider are emitted together, so a null route leaves
                // only the divider under the heading and no two dividers end up adjacent.
                orderSummary.route?.let { route ->
                    RouteSection(route = route, onExplainerClicked = onExplainerClicked)
                    NesDivider(NesDividerType.Default, modifier = Modifier.padding(vertical = 16.dp))
                }
                TravelDatesSection(
                    travelDates = travelDates,
                    onExplainerClicked = onExplainerClicked
                )
                NesDivider(NesDividerType.Default, modifier = Modifier.padding(vertical = 16.dp))
                ReceiptSection(receipt)
                // The co-travel code comes from the receipt and sits under its line items after a
                // 12dp spacer, not a divider, so it reads as part of the receipt; when null, the
                // divider follows the line items directly.
                receipt.coTravelCode?.let { coTravelCode ->
                    Spacer(Modifier.height(12.dp))
                    CoTravelCodeSection(coTravelCode)
                }
                NesDivider(NesDividerType.Default, modifier = Modifier.padding(vertical = 16.dp))
                EmailSection(customerEmail)
                // Email and passengers are separated only by spacing, not a divider, so they form
                // one visual group.
                Spacer(Modifier.height(20.dp))
                PassengerSection(passengers)
                NesDivider(NesDividerType.Default, modifier = Modifier.padding(vertical = 16.dp))
                // Same pairing as the route: the optional order details carry their own trailing
                // divider, so a null value leaves exactly one divider above the price.
                orderSummary.orderDetails?.let { orderDetails ->
                    OrderDetailsSection(orderDetails)
                    NesDivider(NesDividerType.Default, modifier = Modifier.padding(vertical = 16.dp))
                }
                // The price closes the tile and has no divider after it.
                PriceSection(totalPrice)
            }
        }
    }
}

/**
 * Shows the route title as tappable text with an info icon, whose content description is the
 * explainer's altText. A tap forwards route.explainer to the caller, and the route's nodes are
 * drawn below by OrderRoute.
 */
@Composable
private fun RouteSection(
    modifier: Modifier = Modifier,
    route: Route,
    onExplainerClicked: (Explainer) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesTextWithIcon(
            route.title,
            nl.ns.nessie.icons.R.drawable.ic_nes_32x32_info,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            iconContentDescription = route.explainer.altText,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTokens.typography.bodyDefaultStrong.toTextStyle(),
            onClick = { onExplainerClicked(route.explainer) },
        )
        OrderRoute(nodes = route.nodes)
    }
}

/**
 * Has no container of its own, so its children are laid out directly in the caller's Column. The
 * departure date is always shown; the return date is shown only when non-null, 20dp below it.
 */
@Composable
private fun TravelDatesSection(
    travelDates: TravelDates,
    onExplainerClicked: (Explainer) -> Unit
) {
    DateComponent(travelDates.departureDate, onExplainerClicked)
    travelDates.returnDate?.let { returnDate ->
        Spacer(Modifier.height(20.dp))
        DateComponent(returnDate, onExplainerClicked)
    }
}

/**
 * Also emits straight into the caller's Column: the label, then the code in the subtler text
 * colour.
 */
@Composable
private fun CoTravelCodeSection(coTravelCode: CoTravelCode) {
    NesText(
        coTravelCode.label,
        style = NesTokens.typography.bodyDefault,
        color = NesTokens.colors.contentTextStrong,
    )
    NesText(
        coTravelCode.code,
        style = NesTokens.typography.bodyDefault,
        color = NesTokens.colors.contentTextSubtle,
    )
}

/**
 * semantics(true) merges all descendants into one accessibility node, so a screen reader announces
 * title, date and validity as a single item. The date's explainer can only be opened through the
 * validity row, so a date without validity has no info link.
 */
@Composable
private fun DateComponent(
    date: TravelDate,
    onExplainerClicked: (Explainer) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.semantics(true) { },
    ) {
        // The title is optional; with no title the calendar row is the first child.
        date.title?.let { title ->
            NesText(
                title,
                style = NesTokens.typography.bodyDefaultStrong,
                modifier = Modifier.padding(bottom = 8.dp),
                color = NesTokens.colors.contentTextDefault,
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(bottom = 4.dp),
        ) {
            NesIcon(
                nl.ns.nessie.icons.R.drawable.ic_nes_32x32_calendar,
                modifier = Modifier.padding(end = 8.dp),
                tint = NesTokens.colors.brandSecondaryDefault,
            )
            NesText(
                date.date,
                modifier = Modifier.padding(top = 8.dp),
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextStrong,
            )
        }
        // The only clickable element in a date block; its tap passes this date's explainer, not
        // the route's.
        date.validity?.let { validity ->
            NesTextWithIcon(
                validity,
                nl.ns.nessie.icons.R.drawable.ic_nes_32x32_info,
                modifier = Modifier.fillMaxWidth(),
                iconContentDescription = date.explainer.altText,
                color = NesTokens.colors.contentTextStrong,
                textStyle = NesTokens.typography.bodyDefault.toTextStyle(),
                onClick = { onExplainerClicked(date.explainer) },
            )
        }
    }
}

/**
 * Shows the receipt types heading, then one row per line item with 8dp between entries. An empty
 * lineItems list leaves just the heading.
 */
@Composable
private fun ReceiptSection(receipt: Receipt) {
    NesText(
        receipt.types,
        style = NesTokens.typography.bodyDefaultStrong,
        modifier = Modifier.padding(bottom = 8.dp),
        color = NesTokens.colors.contentTextDefault,
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row is merged for accessibility so description and price are read together. The
        // details text takes weight(1f), so the price is measured first, keeps its natural width
        // and sits at the right edge 16dp away. A long description wraps instead of pushing the
        // price off-screen.
        receipt.lineItems.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(true) { },
            ) {
                NesText(
                    it.details,
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.colors.contentTextStrong,
                    modifier = Modifier.weight(1f),
                )
                NesPrice(
                    price = it.priceInCents,
                    priceStyle = NesTokens.typography.labelLG.toTextStyle(),
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
            // The sticker is emitted after the Row, not inside it, so it becomes its own entry in
            // the spaced Column below its line and is not part of the row's merged accessibility
            // node.
            it.stickerText?.let { stickerText ->
                NesSticker(
                    stickerText,
                    type = NesStickerType.Offer,
                )
            }
        }
    }
}

/**
 * Title and address are merged into one accessibility node and read as a single item.
 */
@Composable
private fun EmailSection(customerEmail: CustomerEmail) {
    Column(
        modifier = Modifier.semantics(true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            customerEmail.title,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTokens.colors.contentTextDefault,
        )
        NesText(
            customerEmail.emailAddress,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
    }
}

/**
 * SpaceBetween pins the label to the left and the amount to the right. The amount uses the larger
 * heading3 style, unlike the labelLG line-item prices.
 */
@Composable
private fun PriceSection(
    totalPrice: TotalPrice,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(true) { },
    ) {
        NesText(
            totalPrice.text,
            style = NesTokens.typography.bodyDefaultStrong,
            color = NesTokens.colors.contentTextDefault,
        )
        NesPrice(
            price = totalPrice.priceInCents,
            priceStyle = NesTokens.typography.heading3.toTextStyle(),
        )
    }
}

/**
 * Same title-over-text layout as the email block, merged for accessibility in the same way.
 */
@Composable
private fun PassengerSection(passengers: Passengers) {
    Column(
        modifier = Modifier.semantics(true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            passengers.title,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTokens.colors.contentTextDefault,
        )
        NesText(
            passengers.text,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
    }
}

/**
 * Always renders three rows in this fixed order: order date, order number, payment method, each a
 * label/value pair with 16dp between rows.
 */
@Composable
private fun OrderDetailsSection(
    orderDetails: OrderDetails,
) {
    NesText(
        orderDetails.title,
        style = NesTokens.typography.bodyDefaultStrong,
        modifier = Modifier.padding(bottom = 8.dp),
        color = NesTokens.colors.contentTextDefault,
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        OrderDetailsRow(orderDetails.orderDate.label, orderDetails.orderDate.value)
        OrderDetailsRow(orderDetails.orderNumber.label, orderDetails.orderNumber.value)
        OrderDetailsRow(orderDetails.paymentMethod.label, orderDetails.paymentMethod.value)
    }
}

/**
 * The label has weight(1f), so the value is measured first at its natural width and the label gets
 * the remaining space. With a long value, the label wraps, not the value. The merged semantics
 * read label and value together.
 */
@Composable
private fun OrderDetailsRow(
    title: String,
    value: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(true) { },
    ) {
        NesText(
            title,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
            modifier = Modifier.weight(1f),
        )
        NesText(
            value,
            style = NesTokens.typography.bodyDefault,
            modifier = Modifier.padding(start = 8.dp),
            color = NesTokens.colors.contentTextStrong,
        )
    }
}

/**
 * Renders the full test summary in the NesTheme in day and night variants; the explainer callback
 * does nothing.
 */
@PreviewDayNight
@Composable
fun OrderSummarySectionPreview() {
    NesTheme {
        with(TEST_ORDER_SUMMARY) {
            OrderSummarySection(orderSummary = this, onExplainerClicked = {})
        }
    }
}

/**
 * Renders the second test summary through the same path.
 */
@PreviewDayNight
@Composable
fun OrderSummarySectionWithoutCarrierPreview() {
    NesTheme {
        with(TEST_ORDER_SUMMARY_WITHOUT_CARRIER) {
            OrderSummarySection(orderSummary = this, onExplainerClicked = {})
        }
    }
}

@PreviewDayNight
@Composable
fun OrderSummarySectionMinimalPreview() {
    NesTheme {
        // copy with route and orderDetails set to null exercises both optional-absent branches of
        // OrderSummarySection. Whether the return date and co-travel code appear still depends on
        // the test data.
        with(TEST_ORDER_SUMMARY.copy(route = null, orderDetails = null)) {
            OrderSummarySection(orderSummary = this, onExplainerClicked = {})
        }
    }
}
