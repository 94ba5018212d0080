/*
 * Exposes four composable lambdas. Each one wraps a private function that draws MoreMenuCardHeader
 * for one fixed CardHeaderState, on the base content background with 16 dp vertical padding. Every
 * one passes emptyInteraction, so no callbacks are wired up. The lambdas are internal so other
 * code in the module can use them, while the drawing functions stay private.
 */
package nl.ns.feature.moremenu.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.theme.NesTokens

/**
 * These are plain top-level vals, so each holds one lambda instance. Each takes no parameters and
 * only calls its private drawing function.
 */
internal val scrollingCardsLambda: @Composable () -> Unit = { scrollingCardsPreview() }
internal val singleCardLambda: @Composable () -> Unit = { singleCardPreview() }
internal val loggedOutLambda: @Composable () -> Unit = { loggedOutPreview() }
internal val noCardsLambda: @Composable () -> Unit = { noCardsPreview() }

@Composable
private fun noCardsPreview() {
    Box(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundBase)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        MoreMenuCardHeader(CardHeaderState.NoCards, emptyInteraction)
    }
}

@Composable
private fun loggedOutPreview() {
    // Only this case adds wrapContentHeight, so the box sizes itself to the header's own height.
    Box(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundBase)
            .padding(vertical = 16.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        MoreMenuCardHeader(CardHeaderState.LoggedOut, emptyInteraction)
    }
}

@Composable
private fun singleCardPreview() {
    Box(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundBase)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The state has the same shape as in the scrolling case, except that the third argument is
        // 1 instead of 4 and the container is a plain Box.
        MoreMenuCardHeader(
            CardHeaderState.HasCards.CardWithState(
                dummyConsumerCardNSCardState,
                MyOvChipcard.OvChipcardType.CONSUMER,
                1,
                "123"
            ),
            emptyInteraction,
        )
    }
}

@Composable
private fun scrollingCardsPreview() {
    // verticalScroll lets content that is taller than the available space be scrolled. The scroll
    // state is remembered, so the position survives recomposition. Padding is applied after
    // verticalScroll, so it is part of the scrolled content.
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundBase)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MoreMenuCardHeader(
            CardHeaderState.HasCards.CardWithState(
                dummyConsumerCardNSCardState,
                MyOvChipcard.OvChipcardType.CONSUMER,
                4,
                "123"
            ),
            emptyInteraction,
        )
    }
}
