/*
 * Holds three fixed composable lambdas, each drawing one NesTravelCardInline with the same
 * successful card-number state, so only type and size vary between them.
 */
package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import nl.ns.nessie.fundamentals.state.NesState

@Suppress("StaticObjectLastMember", "ObjectPropertyNaming")
object ComposableSingletonsNesTravelCardInlineKt {
    internal val anonymousCardLambda: @Composable () -> Unit = {
        NesTravelCardInline(
            type = NesTravelCardInlineType.Anonymous,
            size = NesTravelCardInlineSize.Default,
            state = NesState.Success("4210"),
        )
    }

    /**
     * Matches anonymousCardLambda except for Compact size, so the two isolate the size change;
     * paymentCardLambda instead keeps Default size and changes only the type.
     */
    internal val compactCardLambda: @Composable () -> Unit = {
        NesTravelCardInline(
            type = NesTravelCardInlineType.Anonymous,
            size = NesTravelCardInlineSize.Compact,
            state = NesState.Success("4210"),
        )
    }

    internal val paymentCardLambda: @Composable () -> Unit = {
        NesTravelCardInline(
            type = NesTravelCardInlineType.PaymentCard,
            size = NesTravelCardInlineSize.Default,
            state = NesState.Success("4210"),
        )
    }
}
