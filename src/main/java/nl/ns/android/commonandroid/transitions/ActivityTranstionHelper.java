package nl.ns.android.commonandroid.transitions;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.R;

public final class ActivityTranstionHelper {

    /**
     * Creates scene transition options that pass the common elements (status bar,
     * navigation bar and main tab navigator) along with the transition.
     */
    public static ActivityOptionsCompat createSceneTransitionAnimationAndExcludeToolAndStatusBar(Activity activity) {
        return createSceneTransitionAnimationAndExcludeToolAndStatusBar(activity, Collections.emptyList());
    }

    /**
     * Creates scene transition options from the given pairs plus the common elements.
     */
    public static ActivityOptionsCompat createSceneTransitionAnimationAndExcludeToolAndStatusBar(Activity activity, List<Pair> pairs) {
        // Copy into a fresh list so the caller's list is never modified; a null list is treated
        // the same as an empty one.
        List<Pair> pairsContainer = new ArrayList<>(4);
        if (pairs != null) {
            pairsContainer.addAll(pairs);
        }

        // The status bar background, the navigation bar background and the mainTabbar

        View statusBar = activity.findViewById(android.R.id.statusBarBackground);
        // findViewById returns null when the window draws no such background, so each shared
        // element is added only when present.
        if (statusBar != null) {
            pairsContainer.add(Pair.create(statusBar, "android:status:background"));
        }

        View navBar = activity.findViewById(android.R.id.navigationBarBackground);
        if (navBar != null) {
            pairsContainer.add(Pair.create(navBar, "android:navigation:background"));
        }

        View mainTabBar = activity.findViewById(R.id.mainTabNavigator);
        if (mainTabBar != null) {
            // The transition name comes from a string resource so the receiving activity can use
            // the same name for its tab navigator.
            pairsContainer.add(Pair.create(mainTabBar, activity.getString(R.string.sh_maintabnavigator)));
        }

        // Create an array and add all existing elements to this array
        Pair[] pairArray = new Pair[pairsContainer.size()];
        // makeSceneTransitionAnimation takes an array, so the list is copied into one of exactly
        // the list's size.
        pairsContainer.toArray(pairArray);

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairArray);
    }

}
