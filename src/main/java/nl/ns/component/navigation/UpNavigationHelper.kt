package nl.ns.component.navigation

import android.app.Activity
import android.content.Intent

/**
 * A null result from getParentActivityIntent means no up-navigation Intent was found for the
 * activity.
 */
interface UpNavigationHelper {

    /**
     * Calculates which [Intent] to launch for up navigation.
     * Intent to return cannot be the same as parent intent of whole back stack of client.
     *
     * @param activity The [Activity] object to find the [Activity] to return an [Intent] for.
     */
    fun getParentActivityIntent(activity: Activity): Intent?
}
