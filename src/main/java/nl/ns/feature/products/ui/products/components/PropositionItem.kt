/*
 * Renders product proposition tiles with Jetpack Compose. PropositionItem turns a Proposition into
 * a shared tile: the header holds its icon and title, the body holds its description with an
 * optional note and price, and the footer sits below a divider with buttons chosen by the Footer
 * variant. Every click handler receives the proposition id, and the caller decides what happens
 * next. The co-travel discount tile reuses the same container with only a footer button, and the
 * skeleton draws an empty bordered surface as a loading placeholder.
 */
package nl.ns.feature.products.ui.products.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.Footer
import nl.ns.feature.products.domain.model.Price
import nl.ns.feature.products.domain.model.Proposition
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDefaults
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Test tags are built as prefix, underscore, then the proposition id value, so an id of abc gives
 * ORDER_PROPOSITION_abc. Both footer variants use this order prefix, so a test finds the order
 * button the same way whichever footer is shown.
 */
const val PROPOSITION_ITEM_ORDER_PROPOSITION_TEST_TAG_PREFIX = "ORDER_PROPOSITION"
const val PROPOSITION_ITEM_PROPOSITION_READ_MORE_TEST_TAG_PREFIX = "PROPOSITION_READ_MORE"

@Composable
fun PropositionItem(
    proposition: Proposition,
    orderOnWebButtonClicked: (PropositionId) -> Unit,
    onOrderButtonClicked: (PropositionId) -> Unit,
    onReadMoreClicked: (PropositionId) -> Unit
) {
    PropositionItemTileContainer(
        topContent = {
            PropositionItemHeader(
                icon = proposition.icon,
                title = proposition.title
            )
        },
        bottomContent = {
            PropositionItemContent(
                description = proposition.description,
                note = proposition.note,
                price = proposition.price
            )
        },
        dividedContent = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Binding footer in the when smart-casts it, which gives each branch access to
                // that variant's own text, icon and type fields.
                when (val footer = proposition.footer) {
                    is Footer.Order -> {
                        // Order footers put two buttons in the row, and weight(1f) on both splits
                        // the width evenly between order and read more.
                        NesButton(
                            modifier = Modifier
                                .weight(1f)
                                .testTag("${PROPOSITION_ITEM_ORDER_PROPOSITION_TEST_TAG_PREFIX}_${proposition.id.value}"),
                            text = stringResource(footer.orderButtonText),
                            type = NesButtonType.brand,
                            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
                            onClick = { onOrderButtonClicked(proposition.id) }
                        )
                        // Read more reports the id to onReadMoreClicked, so the caller chooses
                        // where the details open.
                        NesButton(
                            modifier = Modifier
                                .weight(1f)
                                .testTag("${PROPOSITION_ITEM_PROPOSITION_READ_MORE_TEST_TAG_PREFIX}_${proposition.id.value}"),
                            text = stringResource(footer.readMoreButtonText),
                            type = NesButtonType.tertiary,
                            onClick = { onReadMoreClicked(proposition.id) }
                        )
                    }

                    is Footer.OrderExternal -> {
                        // With a single weighted child, this button fills the whole row.
                        // Footer.ButtonType.BRAND maps to the brand style, and any other button
                        // type falls back to primary. Clicks go to orderOnWebButtonClicked, not
                        // onOrderButtonClicked.
                        NesButton(
                            modifier = Modifier
                                .weight(1f)
                                .testTag("${PROPOSITION_ITEM_ORDER_PROPOSITION_TEST_TAG_PREFIX}_${proposition.id.value}"),
                            text = stringResource(footer.buttonText),
                            type = if (footer.buttonType == Footer.ButtonType.BRAND) NesButtonType.brand else NesButtonType.primary,
                            icon = footer.icon,
                            onClick = { orderOnWebButtonClicked(proposition.id) }
                        )
                    }
                }
            }
        }
    )
}

/**
 * Both top and body slots are empty here, but the container still draws its divider above the
 * button.
 */
@Composable
fun PropositionItemCoTravelDiscount(
    onGoToCoTravelDiscountClicked: () -> Unit
) {
    PropositionItemTileContainer(
        topContent = {},
        bottomContent = {},
        dividedContent = {
            NesButton(
                text = stringResource(R.string.products_item_cotravel_discount_button),
                onClick = { onGoToCoTravelDiscountClicked() }
            )
        }
    )
}

/**
 * Uses the tile's border width, border colour, large shape and zero elevation, so the placeholder
 * keeps the look of a real tile while data loads.
 */
@Composable
fun PropositionItemSkeleton() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = NesShapes.large,
        color = NesTokens.colors.contentBackgroundElevated,
        border = BorderStroke(
            width = NesTileContainerDefaults.BORDER_WIDTH,
            color = NesTokens.colors.contentBorderAlphaDefault
        ),
        elevation = 0.dp
    ) {}
}

@Composable
internal fun PropositionItemContent(
    description: String,
    @StringRes note: Int?,
    price: Price?
) {
    // mergeDescendants makes accessibility services read the description, note and price as one
    // node instead of separate items.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            text = description,
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )
        // When note is null nothing is drawn, and its 16dp top spacing disappears along with it.
        note?.let {
            NesText(
                text = stringResource(it),
                style = NesTokens.typography.labelSM,
                modifier = Modifier.padding(top = 16.dp),
                color = NesTokens.colors.contentTextDefault
            )
        }
        // A null price skips the price row entirely. Otherwise the amount is handed over in cents
        // with its leading and trailing labels.
        price?.let {
            NesPrice(
                modifier = Modifier.padding(top = 16.dp),
                price = price.priceInCents,
                startLabel = price.leadingText,
                endLabel = price.trailingText,
                priceStyle = NesTokens.typography.labelSM.toTextStyle(),
            )
        }
    }
}

@Composable
internal fun PropositionItemHeader(
    @DrawableRes icon: Int,
    title: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a fixed 56dp size, so titles start at the same horizontal offset on every
        // tile.
        NesIcon(
            icon,
            modifier = Modifier.size(56.dp),
            tint = NesTokens.colors.brandSecondaryDefault
        )
        NesText(
            text = title,
            style = NesTokens.typography.heading3,
            color = NesTokens.colors.contentTextDefault,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

/**
 * Maps topContent to the tile header and bottomContent to the body. It always puts a divider in
 * front of dividedContent in the footer, so callers never add their own separator. The tile is
 * full width with zero elevation.
 */
@Composable
private fun PropositionItemTileContainer(
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    dividedContent: @Composable () -> Unit
) {
    NesTileContainer(
        modifier = Modifier.fillMaxWidth(),
        elevation = 0.dp,
        header = { topContent.invoke() },
        footer = {
            NesDivider(NesDividerType.default)
            dividedContent.invoke()
        },
        content = { bottomContent.invoke() }
    )
}
