/*
 * Defines composable functions that each render one fixed proposition component, and pairs each
 * one with a top-level `@Composable () -> Unit` value that only calls it. The co-travel title and
 * description pass string resources to `PropositionItemHeader` and `PropositionItemContent`. The
 * item functions take the first entry of a `TEST_` proposition list and pass empty click handlers.
 * `composeSkeletonLayout` builds a column of square `NesSkeleton` placeholders. No state is
 * shared, so the functions and values can be used in any order.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.TEST_BUY_ON_WEB_PROPOSITIONS
import nl.ns.feature.products.domain.model.TEST_INDIVIDUAL_PROPOSITIONS
import nl.ns.feature.products.domain.model.TEST_SEASON_PROPOSITIONS
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape

@Composable
internal fun composeCoTravelDiscountTitle() {
    PropositionItemHeader(
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_detail_co_traveler,
        title = stringResource(id = R.string.products_item_cotravel_discount_title),
    )
}

/**
 * Storing the call as a composable lambda lets the title be handed around as a value; invoking it
 * composes `composeCoTravelDiscountTitle` in the caller's composition.
 */
internal val coTravelTitleLambda:  @Composable () -> Unit ={composeCoTravelDiscountTitle()}

@Composable
internal fun composeCoTravelDiscountDescription() {
    // `price` receives a string resource id, not resolved text, and the positional `null` fills
    // the third parameter.
    PropositionItemContent(
        text = stringResource(id = R.string.products_item_cotravel_discount_description),
        price = R.string.products_item_note,
        null,
    )
}

internal val coTravelDescriptionLambda:  @Composable () -> Unit ={composeCoTravelDiscountDescription()}

@Composable
internal fun composeSkeletonLayout() {
    // The column applies 16dp padding and 16dp gaps between its three rows: bars of 52dp and 68dp,
    // then a 48dp row of two blocks.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
        )
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp),
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Two equally weighted placeholders side by side
            NesSkeleton(
                shape = NesSkeletonShape.Square,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(end = 8.dp),
            )
            // With `weight(1f)` on both blocks each takes half the row width. The end and start
            // paddings of 8dp sit inside each block, so their content is separated by 16dp.
            NesSkeleton(
                shape = NesSkeletonShape.Square,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(start = 8.dp),
            )
        }
    }
}

internal val skeletonLayoutLambda:  @Composable () -> Unit ={composeSkeletonLayout()}

@Composable
internal fun composeIndividualPropositionItem() {
    // `first()` throws `NoSuchElementException` if the list is empty. The empty handlers mean
    // clicks have no effect.
    PropositionItem(
        proposition = TEST_INDIVIDUAL_PROPOSITIONS.first(),
        onClickInfo = { },
        onClickBuy = { },
        onClickDetails = { },
    )
}

internal val individualPropositionLambda:  @Composable () -> Unit ={composeIndividualPropositionItem()}

@Composable
internal fun composeSeasonPropositionItem() {
    // Uses the first season proposition, so the same emptiness rule applies.
    PropositionItem(
        proposition = TEST_SEASON_PROPOSITIONS.first(),
        onClickInfo = { },
        onClickBuy = { },
        onClickDetails = { },
    )
}

internal val seasonPropositionLambda:  @Composable () -> Unit ={composeSeasonPropositionItem()}

@Composable
internal fun composeBuyOnWebPropositionItem() {
    // Uses the first buy-on-web proposition, with the same no-op handlers.
    PropositionItem(
        proposition = TEST_BUY_ON_WEB_PROPOSITIONS.first(),
        onClickInfo = { },
        onClickBuy = { },
        onClickDetails = { },
    )
}

internal val buyOnWebPropositionLambda:  @Composable () -> Unit ={composeBuyOnWebPropositionItem()}

@Composable
internal fun composeCoTravelDiscountItem() {
    // The click is a no-op, so only rendering is exercised here.
    PropositionItemCoTravelDiscount({ })
}

internal val coTravelDiscountItemLambda:  @Composable () -> Unit ={composeCoTravelDiscountItem()}

@Composable
internal fun composePropositionItemSkeleton() {
    PropositionItemSkeleton()
}

/**
 * Each call of this value composes `PropositionItemSkeleton` with no arguments.
 */
internal val propositionItemSkeletonLambda:  @Composable () -> Unit ={composePropositionItemSkeleton()}
