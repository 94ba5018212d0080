/*
 * Keeps fixed lazy-list item content as lambdas stored once in an object, so the same instances
 * are reused rather than rebuilt on each composition.
 */
package nl.ns.feature.mijnns.redesign

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.mijnns.mijnns.R

/**
 * Composable lambdas used as item content in the card list screen.
 */
internal object ComposableSingletonsCardListScreenKt {

    /**
     * Matches bottomSpacerLambda, giving 8 dp at both list ends.
     */
    val topSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * The header text is resolved with stringResource during composition, so it follows the
     * current configuration.
     */
    val otherCardsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        CardSectionHeader(text = stringResource(id = R.string.card_list_other_cards_header))
    }

    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

}
