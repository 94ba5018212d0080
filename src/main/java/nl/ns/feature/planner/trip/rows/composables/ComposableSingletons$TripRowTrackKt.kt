/*
 * Holds four composable lambdas as object properties, each built once when the object initializes
 * and reused, so callers share one instance.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for the trip row track composables.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$TripRowTrackKt` {
    /**
     * Each property wraps a lambda's INSTANCE with composableLambdaInstance, passing a key and
     * false for tracking, then casts it to the (Composer, Int) function type.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -496661629,
        false,
        `ComposableSingletons$TripRowTrackKt$Lambda1`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2000091822,
        false,
        `ComposableSingletons$TripRowTrackKt$Lambda2`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1647178957,
        false,
        `ComposableSingletons$TripRowTrackKt$Lambda3`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    /**
     * The four keys all differ, so the runtime can tell these lambdas apart.
     */
    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1922074891,
        false,
        `ComposableSingletons$TripRowTrackKt$Lambda4`.INSTANCE,
    ) as Function2<Composer, Int, Unit>
}
