/*
 * Holds twelve shared composable lambdas for the text-list-item previews, each built once on first
 * access of this object and handed out by reference afterwards. Each field wraps the matching
 * NesTextListItemLambda object with composableLambdaInstance, with tracked set to false, and casts
 * it back to Function2<Composer, Int, Unit>. Fields 1 to 4 wrap single checked items, 5 to 8
 * ordered lists of nine, and 9 to 12 unordered pairs, each group in the order Xs, Sm, Base, Lg.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$NesTextListItemKt` {
    /**
     * The key equals the one NesTextListItemLambda1 reports to traceEventStart, and every field
     * below follows the same rule. Changing a key here alone leaves trace events carrying the old
     * value.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-5_617_365, false, NesTextListItemLambda1) as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(556_698_954, false, NesTextListItemLambda2) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(178_721_281, false, NesTextListItemLambda3) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_042_114_475, false, NesTextListItemLambda4) as Function2<Composer, Int, Unit>

    internal val `lambda-5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_019_550_705, false, NesTextListItemLambda5) as Function2<Composer, Int, Unit>

    internal val `lambda-6`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_581_867_024, false, NesTextListItemLambda6) as Function2<Composer, Int, Unit>

    internal val `lambda-7`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_817_725_767, false, NesTextListItemLambda7) as Function2<Composer, Int, Unit>

    internal val `lambda-8`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2_067_282_545, false, NesTextListItemLambda8) as Function2<Composer, Int, Unit>

    internal val `lambda-9`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(881_426_296, false, NesTextListItemLambda9) as Function2<Composer, Int, Unit>

    internal val `lambda-10`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_443_742_615, false, NesTextListItemLambda10) as Function2<Composer, Int, Unit>

    internal val `lambda-11`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2_070_812_402, false, NesTextListItemLambda11) as Function2<Composer, Int, Unit>

    internal val `lambda-12`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_929_158_136, false, NesTextListItemLambda12) as Function2<Composer, Int, Unit>
}
