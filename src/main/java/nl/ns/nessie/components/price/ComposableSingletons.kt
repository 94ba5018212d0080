/*
 * Holds four stored composable lambdas, each drawing NesPrice with a different set of arguments.
 * Underscores in the prices only separate digits, so 999_00 is the Int 99900.
 */
package nl.ns.nessie.components.price

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

object ComposableSingletons {
    object NesPriceKt {
        internal val lambda1: @Composable () -> Unit = {
            NesPrice(
                price = 999_00,
                leadingText = "Leading",
            )
        }

        /**
         * Same price as lambda1, adding trailing text, the 5xl bold heading style and the disabled
         * state.
         */
        internal val lambda2: @Composable () -> Unit = {
            NesPrice(
                price = 999_00,
                leadingText = "Leading",
                trailingText = "Trailing",
                style = NesTypography.headingBold5xl,
                disabled = true,
            )
        }

        /**
         * Passes both a current and a previous price, 2000 against 4995.
         */
        internal val lambda3: @Composable () -> Unit = {
            NesPrice(
                price = 20_00,
                previousPrice = 49_95,
                trailingText = "Trailing",
            )
        }

        /**
         * Like lambda3 but without trailing text, and with the price coloured by the highlight
         * token.
         */
        internal val lambda4: @Composable () -> Unit = {
            NesPrice(
                price = 20_00,
                previousPrice = 49_95,
                priceColor = NesTokens.colors.systemHighlightDefault,
            )
        }
    }
}
