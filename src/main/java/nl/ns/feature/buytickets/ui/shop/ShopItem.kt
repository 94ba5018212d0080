/*
 * Builds the shop tiles of the buy-tickets feature in Compose. Each public tile (co-travel
 * discount, proposition, season ticket) fills the three slots of the private ShopItem: a header, a
 * content block and a footer. ShopItem puts them in a full-width tile container and draws a
 * divider above the footer. Headers pair an icon with a title, and for product tiles the icon is
 * looked up from the item id. The content block shows a description and, when given, a price whose
 * label is split around a "%s" placeholder.
 */
package nl.ns.feature.buytickets.ui.shop

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDensity
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The order button's tag is this prefix, an underscore and the item id, e.g.
 * "ORDER_PROPOSITION_dagkaart". Both order-button variants get the same tag, so a test finds the
 * button whether or not web ordering is on.
 */
const val SHOP_ITEM_ORDER_PROPOSITION_TEST_TAG_PREFIX = "ORDER_PROPOSITION"

@Composable
fun ShopItemCoTravelDiscount(onGoToCoTravelDiscountClicked: () -> Unit) {
    ShopItem(
        header = {
            ShopItemHeader(nl.ns.nessie.icons.R.drawable.ic_nes_cropped_detail_thumbs_up, stringResource(id = R.string.shop_item_cotravel_discount_title))
        },
        content = {
            ShopItemContent(title = stringResource(id = R.string.shop_item_cotravel_discount_description))
        },
        footer = {
            coTravelDiscountButton(onGoToCoTravelDiscountClicked)
        }
    )
}

@Composable
private fun propositionHeader(itemId: String, title: String) = ShopItemHeader(iconForProductType(itemId), title)

@Composable
private fun propositionContent(description: String, priceTemplate: String, priceAmount: Int) = ShopItemContent(title = description, priceTemplate = priceTemplate, priceAmount = priceAmount)

@Composable
private fun propositionButtons(
    orderOnWebEnabled: Boolean,
    itemId: String,
    orderOnWebButtonClicked: (String) -> Unit,
    onOrderButtonClicked: (String) -> Unit,
    onReadMoreClicked: (String) -> Unit
) {
    // Every button here has weight 1f. In web mode the single button fills the whole row, and
    // otherwise the two buttons split it evenly.
    Row(verticalAlignment = Alignment.Top) {
        // Web ordering shows only one button, with an external-link icon, and no read-more button.
        if (orderOnWebEnabled) {
            NesButton(
                text = stringResource(id = R.string.shop_item_order),
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                type = NesButtonType.brand,
                onClick = { orderOnWebButtonClicked(itemId) },
                modifier = Modifier
                    .weight(1f)
                    .testTag("${SHOP_ITEM_ORDER_PROPOSITION_TEST_TAG_PREFIX}_$itemId")
            )
        } else {
            // In-app ordering shows a cart icon and calls onOrderButtonClicked instead.
            NesButton(
                text = stringResource(id = R.string.shop_item_order),
                icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
                type = NesButtonType.brand,
                onClick = { onOrderButtonClicked(itemId) },
                modifier = Modifier
                    .weight(1f)
                    .testTag("${SHOP_ITEM_ORDER_PROPOSITION_TEST_TAG_PREFIX}_$itemId")
            )
            NesButton(
                text = stringResource(id = R.string.shop_item_read_more),
                type = NesButtonType.tertiary,
                onClick = { onReadMoreClicked(itemId) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Every callback receives itemId, so the caller can tell which proposition was tapped.
 */
@Composable
fun ShopItemProposition(
    itemId: String,
    title: String,
    description: String,
    priceTemplate: String,
    priceAmount: Int,
    orderOnWebEnabled: Boolean,
    orderOnWebButtonClicked: (String) -> Unit,
    onOrderButtonClicked: (String) -> Unit,
    onReadMoreClicked: (String) -> Unit
) {
    ShopItem(
        header = {
            propositionHeader(itemId, title)
        },
        content = {
            propositionContent(description, priceTemplate, priceAmount)
        },
        footer = {
            propositionButtons(orderOnWebEnabled, itemId, orderOnWebButtonClicked, onOrderButtonClicked, onReadMoreClicked)
        }
    )
}

@Composable
private fun seasonTicketHeader(itemId: String, title: String) = ShopItemHeader(iconForProductType(itemId), title)

@Composable
private fun seasonTicketContent(description: String) = ShopItemContent(title = description)

@Composable
private fun seasonTicketButton(onClick: () -> Unit) {
    // No type is passed, so the button uses NesButton's default style, unlike the brand-typed
    // order buttons.
    NesButton(
        text = stringResource(id = R.string.shop_item_season_ticket_button),
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        onClick = onClick
    )
}

@Composable
fun ShopItemSeasonTicket(itemId: String, title: String, description: String, onGoToSeasonTicketClicked: () -> Unit) {
    ShopItem(
        header = {
            seasonTicketHeader(itemId, title)
        },
        content = {
            seasonTicketContent(description)
        },
        footer = {
            seasonTicketButton(onGoToSeasonTicketClicked)
        }
    )
}

@Composable
fun ShopItemSkeleton() {
    // A rounded placeholder with a fixed height of 248dp, sized independently of the real tiles'
    // content.
    NesSkeleton(
        shape = NesSkeletonShape.Rounded,
        modifier = Modifier
            .fillMaxWidth()
            .height(248.dp),
    )
}

@Composable
internal fun ShopItemContent(
    title: String,
    subtitle: String? = null,
    priceTemplate: String? = null,
    priceAmount: Int? = null
) {
    // Merging descendants makes accessibility services treat the title, subtitle and price as one
    // node.
    Column(
        modifier = Modifier.semantics(
            mergeDescendants = true
        ) {}
    ) {
        NesText(
            text = title,
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase
        )
        subtitle?.let {
            NesText(
                text = it,
                color = NesTokens.colors.contentTextDefault,
                style = NesTypography.textBase,
                modifier = Modifier.padding(top = 16.dp)
            )
        }

        // A price is drawn only when there is a template and a non-null, non-zero amount. For
        // example, "vanaf %s per maand" gives the start label "vanaf" and the end label "per
        // maand" around the amount.
        if (priceTemplate != null && priceAmount != null && priceAmount != 0) {
            NesPrice(
                modifier = Modifier.padding(top = 16.dp),
                startLabel = priceTemplate.firstPriceSegment(),
                price = priceAmount,
                endLabel = priceTemplate.secondPriceSegment()
            )
        } else if (priceTemplate != null) {
            NesText(
                text = priceTemplate,
                modifier = Modifier.padding(top = 16.dp),
                color = NesTokens.colors.contentTextDefault,
                style = NesTypography.textBase
            )
        }
    }
}

@Composable
internal fun ShopItemHeader(@DrawableRes iconResId: Int, title: String) {
    // The 56dp icon and the title are centred vertically, and the title sits 16dp after the icon.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        NesIcon(
            resId = iconResId,
            tint = NesTokens.colors.brandSecondaryDefault,
            modifier = Modifier.size(56.dp)
        )
        NesText(
            text = title,
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingBold2xl,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

// Text before and after the "%s" placeholder of a price template
private fun String.firstPriceSegment(): String? = this.split("%s").getOrNull(0)?.trim()
/**
 * Without "%s" the split yields one part, so this returns null while the first segment is the
 * whole trimmed template. With "%s per rit" the first segment is "" and this is "per rit". Any
 * text after a second "%s" is never shown.
 */
private fun String.secondPriceSegment(): String? = this.split("%s").getOrNull(1)?.trim()

@DrawableRes
private fun iconForProductType(productType: String): Int {
    // Ids must match exactly, and any unknown id falls back to the voucher icon. Both
    // "flex-dal-voordeel-jongeren" and "dagkaart" map to the calendar icon.
    return when (productType) {
        "toeslag-ice" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_ice
        "flex-dal-voordeel-jongeren" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_calendar
        "railrunner" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_children
        "dagkaart-hond" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_dog
        "intercity-direct" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_ic_direct
        "dagkaart-fiets" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_bike
        "dagkaart" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_calendar
        "enkele-reis-en-dagretour" -> nl.ns.nessie.icons.R.drawable.ic_nes_cropped_detail_round_trip
        "groepsticket-daluren" -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_group
        else -> nl.ns.nessie.icons.R.drawable.ic_nes_detail_voucher
    }
}

@Composable
private fun coTravelDiscountButton(onClick: () -> Unit) {
    // Like the season-ticket button, this one has no icon or type and relies on NesButton
    // defaults.
    NesButton(
        text = stringResource(id = R.string.shop_item_cotravel_discount_button),
        onClick = onClick
    )
}

@Composable
private fun ShopItem(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {
    // Custom(0.dp) density is passed to the container. The footer slot draws the divider first, so
    // the divider always sits between the content and the buttons.
    NesTileContainer(
        modifier = Modifier
            .fillMaxWidth(),
        density = NesTileContainerDensity.Custom(0.dp),
        header = {
            header()
        },
        footer = {
            NesDivider(type = NesDividerType.default)
            footer()
        },
        content = {
            content()
        }
    )
}
