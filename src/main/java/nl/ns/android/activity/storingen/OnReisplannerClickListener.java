/*
 * Click listener that opens TravelPlannerActivity from the given activity with a scene transition;
 * the transition options come from ActivityTransitionHelper and exclude the tool and status bars
 * from the animation.
 */
package nl.ns.android.activity.storingen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.component.common.helper.ActivityTransitionHelper;

public class OnReisplannerClickListener implements View.OnClickListener {

    private final Activity activity;

    public OnReisplannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The options bundle is rebuilt from the held activity on every click.
        Bundle bundle = ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(activity).toBundle();
        Intent intent = new Intent(activity, TravelPlannerActivity.class);
        ContextCompat.startActivity(activity, intent, bundle);
    }
}
