/*
 * Holds shared composable lambdas for the list-item previews, each built once on first access of
 * this object and reused after that. Every field wraps a Function2 object with
 * composableLambdaInstance under a fixed key, with tracked set to false, and casts the result back
 * to Function2<Composer, Int, Unit>.
 */
package nl.ns.nessie.components.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$NesListItemKt` {
    /**
     * This key equals the one NesListItemLambda1 passes to traceEventStart, and fields 2 to 4
     * match their objects the same way.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1_264_839_322, false, NesListItemLambda1) as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-804_638_188, false, NesListItemLambda2) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1_033_797_589, false, NesListItemLambda3) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(561_369_229, false, NesListItemLambda4) as Function2<Composer, Int, Unit>

    internal val `lambda-5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1_047_263_579, false, NesListItemLambda5) as Function2<Composer, Int, Unit>
}
