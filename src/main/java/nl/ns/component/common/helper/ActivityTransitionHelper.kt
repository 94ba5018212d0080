/*
 * Builds ActivityOptionsCompat for a scene transition that pairs the status bar and navigation bar
 * backgrounds with their window transition names, so both are handled as shared elements instead
 * of animating with the content.
 */
package nl.ns.component.common.helper

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

object ActivityTransitionHelper {

    @JvmStatic
    fun createSceneTransitionAnimationAndExcludeToolAndStatusBar(activity: Activity): ActivityOptionsCompat {
        val decorations = ArrayList<Pair<View, String>>(3)
        val statusBar = activity.findViewById<View>(android.R.id.statusBarBackground)
        // findViewById gives null when the window has no such background view, so only bars that
        // exist are paired.
        if (statusBar != null) {
            val pair = Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME)
            decorations.add(pair)
        }
        val navBar = activity.findViewById<View>(android.R.id.navigationBarBackground)
        if (navBar != null) {
            val pair = Pair.create(navBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME)
            decorations.add(pair)
        }
        // The list is spread as vararg pairs; if it is empty, the result is a plain scene
        // transition with no shared elements.
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *decorations.toTypedArray())
    }
}
