package nl.ns.android.util.extensions

import android.content.Context
import android.content.Intent

/**
 * Restarts the app by relaunching its launch activity in a new task and exiting the current process.
 */
fun Context.restartApp() {
    val packageManager = packageManager
    // Throws if the package has no launch activity, since a null result cannot be cast to Intent.
    val intent = packageManager.getLaunchIntentForPackage(packageName) as Intent
    startActivity(Intent.makeRestartActivityTask(intent.component))
    // Exits only after the restart intent is handed off, so the new task starts in a fresh
    // process.
    Runtime.getRuntime().exit(0)
}
