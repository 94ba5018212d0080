/*
 * Opens the disruption detail screen for one disruption when its view is tapped. The disruption is
 * handed over by posting a sticky StoringSelectedEvent on the default EventBus instead of through
 * intent extras; StoringenDetailActivity receives it when it registers for sticky events in
 * onResume. The activity is started with a scene-transition bundle that excludes the toolbar and
 * status bar.
 */
package nl.ns.android.activity.storingen.actueel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;

public class OnStoringClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Verstoring storing;

    public OnStoringClickListener(Activity activity, Verstoring storing) {
        this.activity = activity;
        this.storing = storing;
    }

    @Override
    public void onClick(View v) {
        // Posted before the activity starts so the sticky event is already waiting when the new
        // screen registers.
        EventBus.getDefault().postSticky(new StoringSelectedEvent(storing));
        Intent intent = new Intent(activity, StoringenDetailActivity.class);
        Bundle bundle = ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(activity).toBundle();
        ContextCompat.startActivity(activity, intent, bundle);
    }
}
