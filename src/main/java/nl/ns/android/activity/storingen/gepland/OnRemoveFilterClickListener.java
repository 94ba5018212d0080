/*
 * On click, posts a sticky RemoveFilterEvent on the default EventBus, so subscribers that register
 * later still receive it.
 */
package nl.ns.android.activity.storingen.gepland;

import android.view.View;

import de.greenrobot.event.EventBus;

public class OnRemoveFilterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventBus.getDefault().postSticky(new RemoveFilterEvent());
    }
}
