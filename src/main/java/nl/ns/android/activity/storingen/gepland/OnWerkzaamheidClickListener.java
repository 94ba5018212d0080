/*
 * Opens MaintenanceDetailActivity for one Verstoring, using a scene transition that excludes the
 * toolbar and the status bar.
 */
package nl.ns.android.activity.storingen.gepland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.storingen.maintenance.ui.MaintenanceDetailActivity;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;

public class OnWerkzaamheidClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Verstoring storing;

    public OnWerkzaamheidClickListener(Activity activity, Verstoring storing) {
        this.activity = activity;
        this.storing = storing;
    }

    @Override
    public void onClick(View v) {

        // The Intent carries no extras, so the selection reaches the next screen only through this
        // sticky event. It is posted before the start so that it is already retained for any
        // subscriber that registers afterwards.
        EventBus.getDefault().postSticky(new StoringSelectedEvent(storing));
        final Intent intent = new Intent(activity, MaintenanceDetailActivity.class);
        Bundle animationBundle = ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(activity).toBundle();
        ContextCompat.startActivity(activity, intent, animationBundle);
    }
}
