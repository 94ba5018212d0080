package nl.ns.android.activity.settings.developeroptions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the non-capturing composable lambda of DeveloperOptionsScreen as a shared singleton.
internal object `ComposableSingletons$DeveloperOptionsScreenKt` {
    /**
     * The unchecked cast narrows the lambda instance to the two-argument composable function type;
     * tracking is off since the lambda captures nothing.
     */
    @Suppress("UNCHECKED_CAST")
    var `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(1784004519, false, `ComposableSingletons$DeveloperOptionsScreenKt$1`.INSTANCE)
            as (Composer, Int) -> Unit
}
