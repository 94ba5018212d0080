/*
 * Holds four composable lambdas that each render MoreMenuCardHeader inside a Box with the base
 * content background colour and 16dp of vertical padding. Each lambda shows one header state: a
 * card with state (in two variants), logged out, or no cards. Every lambda passes an empty lambda
 * as the second positional argument, so that callback does nothing. The lambdas are stored as vals
 * on an object, so each one is created once and then reused.
 */
package nl.ns.feature.moremenu.redesign.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.theme.NesTokens

@Suppress("CyclomaticComplexMethod", "LongMethod")
object ComposableSingletonsMoreMenuCardHeaderKt {
    @Suppress("MagicNumber")
    internal val cardWithStateAltPreviewLambda = @Composable {
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundBase)
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp,
                )
        ) {
            // The card state uses the dummy consumer NS card state, the CONSUMER chipcard type and
            // a fixed title of "123". The only difference from cardWithStatePreviewLambda is
            // displayCardNumber, which is 4 here and 1 there.
            MoreMenuCardHeader(
                cardHeaderState = CardHeaderState.HasCards.CardWithState(
                    cardNsCardState = getDummyConsumerCardNSCardState(),
                    ovChipcardType = MyOvChipcard.OvChipcardType.CONSUMER,
                    displayCardNumber = 4,
                    title = "123",
                ),
                {},
            )
        }
    }

    @Suppress("MagicNumber")
    internal val cardWithStatePreviewLambda = @Composable {
        Box(
            modifier = Modifier
                .background(color = NesTokens.colors.contentBackgroundBase)
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp,
                )
        ) {
            // This call is the same as the one in cardWithStateAltPreviewLambda except that
            // displayCardNumber is 1.
            MoreMenuCardHeader(
                cardHeaderState = CardHeaderState.HasCards.CardWithState(
                    cardNsCardState = getDummyConsumerCardNSCardState(),
                    ovChipcardType = MyOvChipcard.OvChipcardType.CONSUMER,
                    displayCardNumber = 1,
                    title = "123",
                ),
                {},
            )
        }
    }

    @Suppress("MagicNumber")
    internal val loggedOutPreviewLambda = @Composable {
        // Only this preview also applies wrapContentHeight after the padding, so the Box takes the
        // height of its content.
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundBase)
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp,
                )
                .wrapContentHeight()
        ) {
            MoreMenuCardHeader(cardHeaderState = CardHeaderState.LoggedOut, {})
        }
    }

    @Suppress("MagicNumber")
    internal val noCardsPreviewLambda = @Composable {
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundBase)
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp,
                )
        ) {
            // NoCards and LoggedOut are passed without any arguments, so these two previews carry
            // no card data.
            MoreMenuCardHeader(cardHeaderState = CardHeaderState.NoCards, {})
        }
    }
}
