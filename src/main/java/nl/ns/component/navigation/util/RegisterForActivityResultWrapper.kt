/*
 * Registers an activity-result launcher on the fragment when one is given, and on the activity
 * otherwise, so callers holding either can use one call. The extension form only forwards, passing
 * this as the activity.
 */
package nl.ns.component.navigation.util

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

@Suppress("MatchingDeclarationName")
fun <I, O> registerForActivityResultWrapper(
    activity: ComponentActivity,
    fragment: Fragment?,
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>,
): ActivityResultLauncher<I> {
    return if (fragment != null) {
        fragment.registerForActivityResult(contract, callback)
    } else {
        activity.registerForActivityResult(contract, callback)
    }
}

/**
 * The separate JVM name keeps this from clashing with the top-level function, since both compile
 * to the same parameter types.
 */
@JvmName("registerForActivityResultWrapperOn")
fun <I, O> ComponentActivity.registerForActivityResultWrapper(
    fragment: Fragment?,
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>,
): ActivityResultLauncher<I> = registerForActivityResultWrapper(this, fragment, contract, callback)
